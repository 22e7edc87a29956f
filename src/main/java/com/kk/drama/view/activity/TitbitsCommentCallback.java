/*
 * Handles the comment load for a titbit. It first switches the screen to content whatever the
 * outcome, then on success replaces the session's comments with the new page, refreshes the title
 * with the total and rebinds the adapter to the pending news item. On failure the content stays as
 * it was.
 */
package com.kk.drama.view.activity;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.api.DataCallback;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.CommentList;

class TitbitsCommentCallback implements DataCallback {

	final TitbitsDetailActivity activity;

	TitbitsCommentCallback(TitbitsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (activity.multiStateView.getViewState() != ViewState.CONTENT) {
			activity.showStateDelayed(ViewState.CONTENT);
		}

		if (response.isSuccess()) {
			// The session is cleared first so comments from an earlier load are not kept alongside
			// the new page.
			activity.commentSession.clear();
			CommentList commentList = (CommentList) response.getData();
			activity.initTitleBar(2, activity.keyword, commentList.total);
			activity.commentSession.setPage(commentList, 2);
			activity.adapter.setSource(activity.commentSession.comments, activity.pendingNews.typeId, activity.pendingNews.resId,
					(short) 84, String.valueOf(activity.pendingNews.id));
			if (commentList.total > 3) {
				// Removed first, so a reload keeps a single footer.
				activity.listView.removeFooterView(activity.footerView);
				activity.listView.addFooterView(activity.footerView);
				// The footer counts comments beyond the first three, e.g. a total of 10 reads as 7
				// more.
				activity.moreCommentsButton.setText("更多" + (commentList.total - 3) + "条评论>>");
			}
		}
	}
}
