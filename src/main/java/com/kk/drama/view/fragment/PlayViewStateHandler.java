/*
 * Applies the ViewState carried in a message's obj to PlayFragment's MultiStateView. It then
 * clears everything still queued on the fragment's viewStateHandler, so older delayed states are
 * dropped.
 */
package com.kk.drama.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.kk.drama.view.widget.MultiStateView;

class PlayViewStateHandler extends Handler {
    final PlayFragment playFragment;

    PlayViewStateHandler(PlayFragment fragment) {
        playFragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj instanceof MultiStateView.ViewState) {
            playFragment.multiStateView.setViewState((MultiStateView.ViewState) msg.obj);
            playFragment.viewStateHandler.removeCallbacksAndMessages(null);
        }
    }
}
