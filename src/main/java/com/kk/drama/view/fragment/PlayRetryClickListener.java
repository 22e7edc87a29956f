/*
 * Retry button on the error view. It switches straight to LOADING and then requests again at the
 * current pageIndex, which a failure leaves unchanged.
 */
package com.kk.drama.view.fragment;

import android.view.View;

import com.kk.drama.view.widget.MultiStateView;

class PlayRetryClickListener implements View.OnClickListener{
    final PlayFragment playFragment;

    PlayRetryClickListener(PlayFragment fragment) {
        playFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        playFragment.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        playFragment.loadPage(playFragment.dramaId, playFragment.pageIndex , playFragment.pageSize);
    }
}
