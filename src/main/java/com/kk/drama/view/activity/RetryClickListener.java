/*
 * Retry click handler for the comment list screen: it switches the state view to LOADING before
 * calling loadFirstPage, so the loading state shows while the first page is requested again.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.view.widget.MultiStateView;

class RetryClickListener implements View.OnClickListener {

    final CommentListActivity activity;

    RetryClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.multiStateView
                .setViewState(MultiStateView.ViewState.LOADING);
        activity.loadFirstPage();
    }

}
