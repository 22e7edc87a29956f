/*
 * Applies the result of resending a comment to the CommentItem captured when the request started.
 */
package com.kk.drama.view.adapter;

import android.text.TextUtils;
import android.widget.Toast;

import com.kk.drama.api.DataCallback;
import com.kk.drama.dao.FailedCommentDao;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.CommentItem;
import com.kookong.app.data.yueju.CommentList;

class ReplySendCallback implements DataCallback {
    final CommentListAdapter adapter;
    private final CommentItem comment;

    ReplySendCallback(CommentListAdapter adapter, CommentItem comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onResult(ApiResponse response) {
        // On success, the server's ID and date replace the local ones, and syncing is cleared so
        // the next bind hides the retry view. The saved failed copy is deleted by remoteId before
        // remoteId is reset to -1.
        if (response.isSuccess()) {
            CommentList.CommentData rst =
                    (CommentList.CommentData) response.getData();
            comment.data.id = rst.id;
            comment.data.cdate = rst.cdate;
            comment.syncing = false;
            adapter.notifyDataSetChanged();
            FailedCommentDao dao = FailedCommentDao.getInstance();
            dao.deleteFailedComment(comment.remoteId);
            comment.remoteId = -1L;
        } else {
            // On failure the item keeps syncing set, so its retry view stays, and any server
            // message is shown.
            String msg = response.getRespMsg();
            if (!TextUtils.isEmpty(msg)) {
                Toast.makeText(adapter.context, msg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
