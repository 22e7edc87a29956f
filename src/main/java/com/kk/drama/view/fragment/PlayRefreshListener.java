/*
 * Pull-to-refresh listener for PlayFragment's list. Pulling up requests the next page at the
 * offset the fragment currently holds in pageIndex.
 */
package com.kk.drama.view.fragment;

import android.widget.ListView;

import com.kk.drama.view.pulltorefresh.PullToRefreshBase;

class PlayRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PlayFragment playFragment;

    PlayRefreshListener(PlayFragment fragment) {
        playFragment = fragment;
    }

    /**
     * Left empty, since the list is set to PULL_FROM_END.
     */
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        playFragment.loadPage(playFragment.dramaId, playFragment.pageIndex , playFragment.pageSize);
    }
}
