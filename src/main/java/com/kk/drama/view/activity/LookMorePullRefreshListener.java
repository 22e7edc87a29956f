/*
 * Loads the next batch of the look-more grid when the user pulls up. Pulling down does nothing,
 * since onPullDownToRefresh is empty.
 */
package com.kk.drama.view.activity;

import com.kk.drama.view.pulltorefresh.PullToRefreshBase;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.OnRefreshListener2;

class LookMorePullRefreshListener implements
		OnRefreshListener2 {

	final MainLookMoreListActivity activity;

	LookMorePullRefreshListener(MainLookMoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		activity.loadLocalData();
	}

}
