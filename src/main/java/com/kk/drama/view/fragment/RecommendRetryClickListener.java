/*
 * Retry click handler for the recommendation page: it shows LOADING at once, then sends both the
 * recommendation and hot search requests again through loadData.
 */
package com.kk.drama.view.fragment;

import android.view.View;

import com.kk.drama.view.widget.MultiStateView;

class RecommendRetryClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    RecommendRetryClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.multiStateView
                .setViewState(MultiStateView.ViewState.LOADING);
        this.fragment.loadData();
    }

}
