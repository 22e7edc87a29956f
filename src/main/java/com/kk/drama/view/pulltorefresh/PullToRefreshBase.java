package com.kk.drama.view.pulltorefresh;

import android.view.View;

/**
 * A scrolling view that can be pulled past its start to refresh, or past its end to load more.
 */
public interface PullToRefreshBase<T extends View> {
    /**
     * DISABLED allows neither end, so no pull is ever armed.
     */
    enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    interface OnRefreshListener2<V extends View> {
        /**
         * Called once per release past the threshold. No further pull is taken until
         * onRefreshComplete is called.
         */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    void setMode(Mode mode);

    /** Ends the refresh in progress, so the view can be pulled again. */
    void onRefreshComplete();

    T getRefreshableView();

    void setOnRefreshListener(OnRefreshListener2<T> listener);
}
