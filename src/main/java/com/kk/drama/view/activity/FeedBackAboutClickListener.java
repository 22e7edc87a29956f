/*
 * Click handler on the feedback screen that opens AboutActivity from FeedBackActivity.
 */
package com.kk.drama.view.activity;

import android.view.View;

class FeedBackAboutClickListener implements View.OnClickListener {

	final FeedBackActivity activity;

	FeedBackAboutClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AboutActivity.start(activity);
	}
}
