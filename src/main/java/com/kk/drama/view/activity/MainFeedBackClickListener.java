/*
 * Click handler on the main screen that opens FeedBackActivity from MainActivity.
 */
package com.kk.drama.view.activity;

import android.view.View;

class MainFeedBackClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainFeedBackClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FeedBackActivity.start(activity);
	}
}
