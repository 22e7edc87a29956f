/*
 * Retry handler: shows the loading state, empties the activity's item list so nothing stale is
 * kept, then runs the load again.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.view.widget.MultiStateView.ViewState;

class LookMoreRetryClickListener implements
		View.OnClickListener {

	final MainLookMoreListActivity activity;

	LookMoreRetryClickListener(MainLookMoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.stateView.setViewState(ViewState.LOADING);
		activity.items.clear();
		activity.loadLocalData();
	}
}
