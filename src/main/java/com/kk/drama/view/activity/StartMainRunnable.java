/*
 * Leaves the start screen for the main screen. It starts MainActivity, applies the horizontal
 * transition for this switch, then finishes so Back does not return to the start screen.
 */
package com.kk.drama.view.activity;

import com.kk.drama.util.ActivityNavigator;
import com.kookong.drama.R;

class StartMainRunnable implements Runnable {

	final StartActivity activity;

	StartMainRunnable(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ActivityNavigator.getInstance().startActivity(activity, MainActivity.class, null);
		activity.overridePendingTransition(R.anim.activity_in_horizontal_2, R.anim.activity_in_horizontal_1);
		activity.finish();
	}
}
