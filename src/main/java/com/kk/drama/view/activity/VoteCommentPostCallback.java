/*
 * Applies the result of posting a new comment on the vote detail screen. On success it adds one to
 * the comment count and shows it, dispatches event 107 with the new count, clears the box, reloads
 * the data and hides the keyboard. A failed response changes nothing.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.ToastUtils;

/**
 * 发表评论处理
 */
class VoteCommentPostCallback implements DataCallback {
    final VoteReplyClickListener listener;

    VoteCommentPostCallback(VoteReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            listener.activity.voteData.commentNum++;
            // Concatenating an empty string turns the count into text, so 5 becomes "5". Passing
            // the int itself would make setText treat it as a resource id.
            listener.activity.voteNumView.setText(listener.activity.voteData.commentNum + "");

            Event event = new Event(107);
            event.data = listener.activity.voteData.commentNum;
            EventBus.getInstance().dispatch(event);
            listener.activity.commentEdit.setText("");
            listener.activity.loadData();
            ToastUtils.show("发表评论成功");
            DeviceUtils.hideKeyboard(listener.activity, listener.activity.commentEdit);
        }
    }
}
