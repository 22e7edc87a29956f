/*
 * Retries the detail request after an error: it switches the state view to loading and then asks
 * the activity to fetch the detail again.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.view.widget.MultiStateView.ViewState;

class DramaDetailRetryListener implements View.OnClickListener {
	final DramaDetailActivity activity;
	
	DramaDetailRetryListener(DramaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The loading state is set before the request starts, so it shows while the request runs.
		activity.multiStateView.setViewState(ViewState.LOADING);
		activity.requestDetail();
	}
}
