package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.ToastUtils;

class VoteCommentReplyCallback implements DataCallback {
    final VoteReplyClickListener outer;

    VoteCommentReplyCallback(VoteReplyClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(ApiResponse response) {
        // On success resets input and reloads comments; failure leaves the text for a retry.
        if (response.isSuccess()) {
            outer.activity.commentEdit.setText("");
            outer.activity.loadData();
            ToastUtils.show("回复评论成功");
            DeviceUtils.hideKeyboard(outer.activity, outer.activity.commentEdit);
        }
    }
}
