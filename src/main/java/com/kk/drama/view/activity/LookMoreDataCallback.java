/*
 * Receives one page of update info for the look-more grid. It ends the pull refresh, switches to
 * content, counts the page, merges the data into the list this callback was built with, then hands
 * the activity's items to the adapter.
 */
package com.kk.drama.view.activity;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.api.DataCallback;
import com.kk.drama.util.Logger;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.DramaEpiUpdInfoList;

import java.util.List;

class LookMoreDataCallback implements DataCallback {

	private final List items;
	final MainLookMoreListActivity activity;

	LookMoreDataCallback(MainLookMoreListActivity activity, final List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onResult(ApiResponse response) {
		activity.gridView.onRefreshComplete();
		if (response.isSuccess()) {
			if (activity.stateView.getViewState() != ViewState.CONTENT) {
				activity.showStateDelayed(ViewState.CONTENT);
			}
			activity.page++;
			DramaEpiUpdInfoList data = (DramaEpiUpdInfoList) response.getData();
			activity.mergeUpdateInfo(data, items);
			activity.adapter.setItems(activity.items, 2);
		} else {
			// page 1 is treated as the first load: an error there replaces the screen with the
			// error state, while errors on later pages are only logged.
			if (activity.page == 1) {
				activity.showStateDelayed(ViewState.ERROR);
			} else {
				Logger.debug("获取数据失败");
			}
		}
	}
}
