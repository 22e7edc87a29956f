/*
 * Handler that applies a delayed view-state change to the Mine fragment's MultiStateView. Messages
 * whose obj is not a ViewState are ignored.
 */
package com.kk.drama.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.kk.drama.view.widget.MultiStateView;

class MineViewStateHandler extends Handler {
    final MineFragment mineFragment;

    MineViewStateHandler(MineFragment fragment) {
        mineFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof MultiStateView.ViewState) {
            mineFragment.multiStateView.setViewState((MultiStateView.ViewState) msg.obj);
            // After a state is applied, every queued callback and message on the fragment's
            // handler field is dropped, so earlier queued states don't follow it.
            mineFragment.handler.removeCallbacksAndMessages(null);
        }
    }
}
