/*
 * Applies a vote response to the CommentItem captured when the request started, then reports the
 * outcome to a LikeResultListener.
 */
package com.kk.drama.view.adapter;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.CommentItem;

class LikeRequestCallback implements DataCallback {
    final CommentListAdapter adapter;
    private final CommentItem comment;
    private final LikeResultListener callback;

    LikeRequestCallback(CommentListAdapter adapter, CommentItem comment, LikeResultListener callback) {
        this.adapter = adapter;
        this.comment = comment;
        this.callback = callback;
    }

    @Override
    public void onResult(ApiResponse response) {
        // The count and flag change before onLikeSucceeded so the listener reads the new value;
        // for example, agr_cnt 4 becomes 5.
        if (response.isSuccess()) {
            ++comment.data.agr_cnt;
            comment.liked = true;
            callback.onLikeSucceeded();
        } else {
            callback.onLikeFailed();
        }
    }
}
