/*
 * Finishes a reply to a reply on the vote detail screen. On success it clears the input, reloads
 * the data, shows a toast and hides the keyboard. A failed response changes nothing.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.ToastUtils;

class VoteReplySuccessCallback implements DataCallback {
    final VoteReplyClickListener listener;

    VoteReplySuccessCallback(VoteReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            listener.activity.commentEdit.setText("");
            listener.activity.loadData();
            ToastUtils.show("回复成功");
            DeviceUtils.hideKeyboard(listener.activity, listener.activity.commentEdit);
        }
    }
}
