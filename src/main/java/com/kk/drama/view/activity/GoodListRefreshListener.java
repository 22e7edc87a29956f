/*
 * Pull-to-refresh listener for the recommendation list. Pulling down does nothing, and pulling up
 * loads with the activity's current pageType, pageIndex and pageSize.
 */
package com.kk.drama.view.activity;

import com.kk.drama.view.pulltorefresh.PullToRefreshBase;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class GoodListRefreshListener implements OnRefreshListener2 {

	final MainGoodMoreListActivity activity;

	GoodListRefreshListener(MainGoodMoreListActivity mainGoodMoreListActivity) {
		this.activity = mainGoodMoreListActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The paging fields are only read here, never changed.
		activity.loadRecommend(activity.pageType, activity.pageIndex, activity.pageSize);
	}
}
