/*
 * Handles live suggestions while the user types. On success it stores the list, sorts it by rank
 * with SearchInputComparator and gives it to the list adapter; on failure it shows a toast.
 * SearchInputItemClickListener indexes this sorted list.
 */
package com.kk.drama.view.activity;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.api.DataCallback;
import com.kk.drama.util.Logger;
import com.kk.drama.util.ToastUtils;
import com.kookong.app.data.yueju.SearchInputList;

import java.util.Collections;

class SearchInputCallback implements DataCallback {

	final SearchActivity activity;

	SearchInputCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response.isSuccess()) {
			Logger.debug("获取input的数据");
			activity.inputList = (SearchInputList) response.getData();
			Collections.sort(activity.inputList.list, new SearchInputComparator(this));
			activity.listAdapter.setResult(activity.inputList);
		} else {
			ToastUtils.show("获取数据失败");
		}
	}
}
