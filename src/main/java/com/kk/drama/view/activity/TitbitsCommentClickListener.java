/*
 * Opens the full comment list for the pending news item. It passes the item's type and resource
 * ids, the short code 84 and the news id as a string.
 */
package com.kk.drama.view.activity;

import android.view.View;

/**
 * Top评论数事件
 */
class TitbitsCommentClickListener implements View.OnClickListener {
    final TitbitsDetailActivity activity;

    TitbitsCommentClickListener(TitbitsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentListActivity.start(activity.pendingNews.typeId, activity.pendingNews.resId,
                (short) 84, String.valueOf(activity.pendingNews.id), activity);
    }
}
