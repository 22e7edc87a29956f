/*
 * Handles the result of one page load of the trivia list. It first ends the refresh animation. On
 * success it shows the content, appends the page to the activity's list, sets the pull mode by how
 * full the page was, and moves the paging offset forward. On failure it shows the error state or a
 * toast.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.ToastUtils;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase;
import com.kk.drama.view.widget.MultiStateView;
import com.kookong.app.data.yueju.ObjectNewsList;

/**
 * 花絮组件加载结果回调
 */
class TriviaListLoadCallback implements DataCallback {
    final TriviaListActivity activity;
    /**
     * These are the size and offset of the page this callback answers. The next offset is their
     * sum.
     */
    private final int pageSize;
    private final int offset;

    TriviaListLoadCallback(TriviaListActivity activity, int offset, int pageSize) {
        this.activity = activity;
        this.offset = offset;
        this.pageSize = pageSize;
    }

    @Override
    public void onResult(ApiResponse response) {
        // This is called first so the refresh indicator stops on both success and failure.
        activity.listView.onRefreshComplete();
        if (response.isSuccess()) {
            if (activity.multiStateView.getViewState() != MultiStateView.ViewState.CONTENT) {
                activity.showStateDelayed(MultiStateView.ViewState.CONTENT);
            }
            ObjectNewsList datas = (ObjectNewsList) response.getData();
            // A page shorter than the activity's page size ends paging. With a page size of 10, 7
            // items disable pulling, while 10 items allow pulling from the end.
            if (datas.list.size() < activity.pageSize) {
                activity.listView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
            activity.triviaList.addAll(datas.list);
            activity.adapter.setItems(activity.triviaList);
            // For example, offset 20 and size 10 make the next request start at 30.
            activity.pageIndex = offset + pageSize;
        } else {
            // A pageIndex below the page size means no page has loaded yet, so the whole view
            // shows the error state. Later failures only show a toast.
            if (activity.pageIndex < activity.pageSize) {
                activity.showStateDelayed(MultiStateView.ViewState.ERROR);
            } else {
                ToastUtils.show("获取花絮失败");
            }
        }
    }
}
