/*
 * Handles the titbit detail load. On success it stores the item as both pendingNews and news,
 * binds it, then requests its comments; on failure it shows the error state.
 */
package com.kk.drama.view.activity;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.api.DataCallback;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.ObjectNewsList.ObjectNewsData;

class TitbitsDetailCallback implements DataCallback {

	final TitbitsDetailActivity activity;

	TitbitsDetailCallback(TitbitsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response.isSuccess()) {
			// pendingNews must be set before loadComments, because TitbitsCommentCallback reads
			// its typeId, resId and id when the comments arrive.
			activity.pendingNews = (ObjectNewsData) response.getData();
			activity.news = activity.pendingNews;
			activity.bindNews(activity.pendingNews);
			activity.loadComments(activity.pendingNews);
		} else {

			activity.showStateDelayed(ViewState.ERROR);
		}
	}
}
