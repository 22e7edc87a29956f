/*
 * Handler for RecommendFragment that applies a MultiStateView state carried in msg.obj, then
 * removes every pending message and callback, so states still queued when one is applied are
 * dropped.
 */
package com.kk.drama.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.kk.drama.view.widget.MultiStateView;

class RecommendHandler extends Handler {

    final RecommendFragment fragment;

    RecommendHandler(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof MultiStateView.ViewState) {
            this.fragment.multiStateView
                    .setViewState((MultiStateView.ViewState) msg.obj);
            this.fragment.handler.removeCallbacksAndMessages(null);
        }
    }
}
