package com.kk.drama.view.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import com.kk.drama.api.CommentApi;
import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.CommentItem;
import com.kookong.app.data.yueju.CommentList;

/**
 * Handles one reply page for the captured comment. Responses whose action is not the reply list
 * are ignored.
 */
class ReplyLoadCallback implements DataCallback {
    final CommentListAdapter adapter;
    private final CommentItem comment;

    ReplyLoadCallback(CommentListAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (CommentApi.REPLY_LIST_ACTION.equals(response.getTaskKey())) {
            if (response.isSuccess() && response.getData() != null) {
                CommentList.CommentReplyDataList list = (CommentList.CommentReplyDataList) response.getData();
                // A page shorter than pageSize means the last page was reached. For example,
                // 3 replies with a page size of 10 hides the "more" link.
                if (list.list.size() < comment.pageSize) {
                    comment.hasMoreReplies = false;
                }
                comment.appendReplies(comment.pageSize, list);
                // comment.adapter must already exist, which means the row was bound with
                // hasReplies true at least once.
                comment.adapter.notifyDataSetInvalidated();
                adapter.notifyDataSetChanged();
            }
            // The server's message is shown once, whichever way the load went.
            String msg = response.getRespMsg();
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(adapter.context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
