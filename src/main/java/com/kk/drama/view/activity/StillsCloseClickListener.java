/*
 * Closes the stills screen by finishing the activity when the close control is clicked.
 */
package com.kk.drama.view.activity;

import android.view.View;

class StillsCloseClickListener implements View.OnClickListener {

	final StillsListActivity activity;

	StillsCloseClickListener(StillsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
