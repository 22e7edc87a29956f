/*
 * Handles the hot-search result. On success it keeps the list and renders it; on failure it shows
 * a toast. hideLoading runs either way, so the loading indicator is dismissed after any reply.
 */
package com.kk.drama.view.activity;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.api.DataCallback;
import com.kk.drama.util.ToastUtils;
import com.kookong.app.data.yueju.SearchHotList;

class SearchHotCallback implements DataCallback {

	final SearchActivity activity;

	SearchHotCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response.isSuccess()) {
			// Stored in a static field because SearchHotClickListener reads hotList by
			// position.
			SearchActivity.hotList = (SearchHotList) response.getData();
			activity.showHotList(SearchActivity.hotList);
		} else {
			ToastUtils.show("获取数据失败！");
		}
		activity.hideLoading();
	}
}
