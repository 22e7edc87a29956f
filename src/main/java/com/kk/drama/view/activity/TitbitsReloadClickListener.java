package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.view.widget.MultiStateView;

/**
 * 轻点重新加载按钮
 */
class TitbitsReloadClickListener implements View.OnClickListener {
    /**
     * Holds the detail screen whose fields it reads on each click.
     */
    final TitbitsDetailActivity activity;

    TitbitsReloadClickListener(TitbitsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the loading state first, so the view is already in LOADING when the news reload
        // starts.
        activity.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        activity.loadNews(activity.news.id);
    }
}
