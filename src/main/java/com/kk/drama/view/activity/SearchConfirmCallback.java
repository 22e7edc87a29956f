/*
 * Handles the result of a confirmed search. It hides the live suggestion list, stores and sorts
 * the confirmed results, gives them to the grid, shows the first layout and hides the keyboard. On
 * failure it only shows a toast and leaves the views as they were.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.api.DataCallback;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.Logger;
import com.kk.drama.util.ToastUtils;
import com.kookong.app.data.yueju.SearchConfirmList;

import java.util.Collections;

class SearchConfirmCallback implements DataCallback {

	final SearchActivity activity;

	SearchConfirmCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response.isSuccess()) {
			Logger.debug("获取确定的数据");
			activity.resultList.setVisibility(View.GONE);
			activity.confirmList = (SearchConfirmList) response.getData();
			// Sorted in place by ry descending; SearchConfirmItemClickListener indexes this sorted
			// list.
			Collections.sort(activity.confirmList.list, new SearchConfirmComparator(this));
			activity.gridAdapter.setResult(activity.confirmList);
			activity.firstLayout.setVisibility(View.VISIBLE);
			DeviceUtils.hideKeyboard(activity, activity.searchEdit);
		} else {
			ToastUtils.show("获取数据失败");
		}
	}
}
