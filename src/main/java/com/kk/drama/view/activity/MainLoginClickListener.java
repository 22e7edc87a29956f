/*
 * Login entry on the main screen: it opens LoginActivity only when UserManager reports that no
 * user is logged in, and otherwise the click does nothing.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.api.UserManager;

class MainLoginClickListener implements View.OnClickListener {

	final MainActivity activity;

	MainLoginClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!UserManager.getInstance().isLoggedIn()) {
			LoginActivity.start(activity);
		}
	}
}
