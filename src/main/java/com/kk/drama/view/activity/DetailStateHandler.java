/*
 * Handler that applies a MultiStateView state carried in msg.obj to the detail screen, clears
 * every pending message and callback on the activity's handler, then posts a LayoutMeasureTask to
 * the UI thread.
 */
package com.kk.drama.view.activity;

import android.os.Handler;
import android.os.Message;

import com.kk.drama.AppHandler;
import com.kk.drama.view.widget.MultiStateView;

class DetailStateHandler extends Handler {

    final DramaDetailActivity activity;

    DetailStateHandler(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof MultiStateView.ViewState) {
            activity.multiStateView
                    .setViewState((MultiStateView.ViewState) msg.obj);
            activity.handler.removeCallbacksAndMessages(null);
            AppHandler.postOnUi(new LayoutMeasureTask(this));
        }
    }

}
