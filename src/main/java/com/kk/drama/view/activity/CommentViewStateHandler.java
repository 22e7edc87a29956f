/*
 * Applies view states sent to the comment activity's handler to its multi-state view.
 */
package com.kk.drama.view.activity;

import android.os.Handler;
import android.os.Message;

import com.kk.drama.view.widget.MultiStateView;

/**
 * 延迟更新视图状态Handler.
 */
class CommentViewStateHandler extends Handler {
    final CommentListActivity activity;

    CommentViewStateHandler(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages whose obj is not a ViewState are ignored and leave the queue as it is.
        // removeCallbacksAndMessages(null) drops every queued message and runnable on
        // activity.handler.
        if (msg.obj instanceof MultiStateView.ViewState) {
            activity.multiStateView.setViewState((MultiStateView.ViewState) msg.obj);
            // Only last message should be handled
            activity.handler.removeCallbacksAndMessages(null);
        }
    }
}
