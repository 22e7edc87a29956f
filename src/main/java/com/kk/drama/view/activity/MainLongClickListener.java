/*
 * A long press on the main screen makes the username view visible; returning false leaves the
 * event unconsumed.
 */
package com.kk.drama.view.activity;

import android.view.View;

class MainLongClickListener implements View.OnLongClickListener {

	final MainActivity activity;

	MainLongClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.usernameView.setVisibility(View.VISIBLE);
		return false;
	}
}
