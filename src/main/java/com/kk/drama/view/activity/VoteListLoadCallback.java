/*
 * Loads the vote detail comments into the list. On success it builds a new comment data set from
 * the response and gives its comments to the adapter, along with the vote id as a string.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.CommentDataSet;
import com.kookong.app.data.yueju.CommentList;

/**
 * 投票详情页面加载成功回调
 */
class VoteListLoadCallback implements DataCallback {
    final VoteDetailActivity activity;

    VoteListLoadCallback(VoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            CommentList comments = (CommentList) response.getData();
            // A new set replaces the previous one, so the list shows only this response. On
            // failure the old set and the adapter are left as they were.
            activity.commentSession = new CommentDataSet();
            activity.commentSession.setPage(comments, 2);
            activity.adapter.setSource(activity.commentSession.comments, (short) 48,
                    (activity.voteData.id + ""), (short) -1, "-1");
        }
    }
}
