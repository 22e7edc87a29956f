/*
 * On a successful reply to a comment on the vote detail screen, clears the input, reloads the
 * data, shows a toast and hides the keyboard. A failed response changes nothing, and unlike a new
 * comment, the comment count is not changed.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.ToastUtils;

class VoteCommentReplyCallback implements DataCallback {
    final VoteReplyClickListener listener;

    VoteCommentReplyCallback(VoteReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            listener.activity.commentEdit.setText("");
            listener.activity.loadData();
            ToastUtils.show("回复评论成功");
            DeviceUtils.hideKeyboard(listener.activity, listener.activity.commentEdit);
        }
    }
}
