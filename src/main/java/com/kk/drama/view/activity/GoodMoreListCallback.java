/*
 * Handles one page of recommendations for the more-list screen. It ends the pull refresh, shows
 * content, appends the first list's panel items to the activity's accumulated items, rebinds the
 * adapter and advances pageIndex to offset plus limit, e.g. 0 plus 20 gives 20.
 */
package com.kk.drama.view.activity;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.api.DataCallback;
import com.kk.drama.util.ToastUtils;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.Mode;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.RecommendList;

/**
 * Asynchronous callback for loading a page of recommendations.
 */
class GoodMoreListCallback implements DataCallback {

	private final int offset;
	private final int limit;
	final MainGoodMoreListActivity activity;

	GoodMoreListCallback(MainGoodMoreListActivity activity, int offset, int limit) {
		this.activity = activity;
		this.offset = offset;
		this.limit = limit;
	}

	@Override
	public void onResult(ApiResponse response) {
		activity.gridView.onRefreshComplete();
		if (response.isSuccess()) {
			if (activity.stateView.getViewState() != ViewState.CONTENT) {
				activity.showStateDelayed(ViewState.CONTENT);
			}
			activity.recommendList = (RecommendList) response.getData();

		
			// A page shorter than pageSize is treated as the last one, e.g. 12 items with pageSize
			// 20 turns pull-up loading off.
			if(activity.recommendList.list.get(0).pannellist.size() < activity.pageSize)
			{
				activity.gridView.setMode(Mode.DISABLED);
				}

			activity.recommendItems.addAll(activity.recommendList.list.get(0).pannellist);
			activity.adapter.setItems(activity.recommendItems);
			activity.pageIndex = offset + limit;
		} else {
			// pageIndex stays below limit, e.g. 0 with limit 20, until a page succeeds, so a
			// first-load failure replaces the screen with the error state while later failures
			// only show a toast.
			if (activity.pageIndex < limit) {
				activity.showStateDelayed(ViewState.ERROR);
			} else {
				ToastUtils.show("获取网络数据失败");
			}
		}
	}
}
