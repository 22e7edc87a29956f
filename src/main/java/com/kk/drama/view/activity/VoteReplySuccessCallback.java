package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.ToastUtils;

class VoteReplySuccessCallback implements DataCallback {
    final VoteReplyClickListener outer;

    VoteReplySuccessCallback(VoteReplyClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(ApiResponse response) {
        // On success clears input, reloads comments, toasts, and hides the keyboard; failure is
        // silent.
        if (response.isSuccess()) {
            outer.activity.commentEdit.setText("");
            outer.activity.loadData();
            ToastUtils.show("回复成功");
            DeviceUtils.hideKeyboard(outer.activity, outer.activity.commentEdit);
        }
    }
}
