/*
 * Applies view states sent to the trivia activity's handler to its multi-state view.
 */
package com.kk.drama.view.activity;

import android.os.Handler;
import android.os.Message;

import com.kk.drama.view.widget.MultiStateView.ViewState;

/**
 * 延迟更新视图状态Handler.
 */
class TriviaViewStateHandler extends Handler {
    final TriviaListActivity activity;

    TriviaViewStateHandler(TriviaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages whose obj is not a ViewState are ignored and leave the queue as it is.
        // removeCallbacksAndMessages(null) drops every queued message and runnable on
        // activity.handler.
        if (msg.obj instanceof ViewState) {
            activity.multiStateView.setViewState((ViewState) msg.obj);
            // Only last message should be handled
            activity.handler.removeCallbacksAndMessages(null);
        }
    }
}
