/*
 * Retry button for the recommendation list: it switches the state view to loading, then reloads
 * with the activity's current paging values.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.view.widget.MultiStateView.ViewState;

class GoodListRetryClickListener implements View.OnClickListener {

	final MainGoodMoreListActivity activity;

	GoodListRetryClickListener(MainGoodMoreListActivity mainGoodMoreListActivity) {
		this.activity = mainGoodMoreListActivity;
	}

	@Override
	public void onClick(View v) {
		// Loading is set first, so it stays visible until the request's own result changes the
		// view.
		activity.stateView.setViewState(ViewState.LOADING);
		activity.loadRecommend(activity.pageType, activity.pageIndex, activity.pageSize);
	}

}
