/*
 * Retries a trivia load from the error view. It switches to the loading state, asks for the page
 * at the current offset again, and logs the retry.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.util.Logger;
import com.kk.drama.view.widget.MultiStateView;

/**
 * 轻点重新加载按钮
 */
class TriviaRetryClickListener implements View.OnClickListener {
    final TriviaListActivity activity;

    TriviaRetryClickListener(TriviaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        // Failed loads leave pageIndex unchanged, so the same page is requested again.
        activity.loadTrivia(TriviaListActivity.newsIds, activity.pageIndex, activity.pageSize);
        Logger.debug("重新刷mine的界面");
    }
}
