/*
 * Sends pull-to-refresh gestures on the comment list to the activity: pulling down reloads from
 * the first page, and pulling up loads the next page.
 */
package com.kk.drama.view.activity;

import android.widget.ListView;

import com.kk.drama.view.pulltorefresh.PullToRefreshBase;

/**
 * 下拉刷新监听器.
 */
class CommentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final CommentListActivity activity;

    CommentRefreshListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Do work to refresh the list here.
        activity.cursor = null;
        // The cursor is reset to null and both pull directions are restored before the first page
        // is requested again.
        activity.commentListView.setMode(PullToRefreshBase.Mode.BOTH);
        activity.loadFirstPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadNextPage();
    }
}
