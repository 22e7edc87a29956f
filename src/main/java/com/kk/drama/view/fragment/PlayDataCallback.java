/*
 * Receives one page of trivia news for PlayFragment. On success it shows the content state,
 * appends the items to the fragment's newsList, gives the whole list to the adapter and moves
 * pageIndex on. On failure it shows either the error state or a toast. The refresh and retry
 * listeners read the pageIndex it writes for their next request.
 */
package com.kk.drama.view.fragment;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.ToastUtils;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.Mode;
import com.kk.drama.view.widget.MultiStateView;
import com.kookong.app.data.yueju.ObjectNewsList;

class PlayDataCallback implements DataCallback {
    final PlayFragment playFragment;
    private final int requestPage;
    private final int requestSize;

    PlayDataCallback(PlayFragment fragment, int page, int pageSize) {
        playFragment = fragment;
        this.requestPage = page;
        this.requestSize = pageSize;
    }

    @Override
    public void onResult(ApiResponse response) {
        // The pull-to-refresh footer is closed whether the request succeeded or failed.
        playFragment.playList.onRefreshComplete();
        if (response.isSuccess()) {
            if (playFragment.multiStateView.getViewState() != MultiStateView.ViewState.CONTENT) {
                playFragment.showViewState(MultiStateView.ViewState.CONTENT);
            }
            ObjectNewsList newsList = (ObjectNewsList) response.getData();
            // A page shorter than pageSize is taken as the last one, so pulling is turned off. For
            // example, 7 items with pageSize 10 disable the list.
            if (newsList.list.size() < playFragment.pageSize) {
                playFragment.playList.setMode(Mode.DISABLED);
            }
            playFragment.newsList.addAll(newsList.list);
            playFragment.adapter.setItems(playFragment.newsList);
            // pageIndex is an item offset, not a page number: the request for page 0 with size 10
            // sets it to 10.
            playFragment.pageIndex = requestPage + requestSize;
        } else {
            // pageIndex stays below pageSize only until the first success. Before that, a failure
            // replaces the view with the error state; later failures keep the loaded items and
            // only show a toast.
            if (playFragment.pageIndex < playFragment.pageSize) {
                playFragment.showViewState(MultiStateView.ViewState.ERROR);
            } else {
                ToastUtils.show("获取花絮失败");
            }
        }
    }
}
