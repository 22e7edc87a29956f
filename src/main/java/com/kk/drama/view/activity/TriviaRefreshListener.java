/*
 * Loads more trivia when the list is pulled from the end, requesting the page at the activity's
 * current offset. Pulling down does nothing.
 */
package com.kk.drama.view.activity;

import android.widget.ListView;

import com.kk.drama.view.pulltorefresh.PullToRefreshBase;

/**
 * 下拉刷新监听器.
 */
class TriviaRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final TriviaListActivity activity;

    TriviaRefreshListener(TriviaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Uses the shared static news ids and the offset stored by the last successful load.
        activity.loadTrivia(TriviaListActivity.newsIds, activity.pageIndex, activity.pageSize);
    }
}
