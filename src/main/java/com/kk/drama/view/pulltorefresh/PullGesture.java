/*
 * Turns the touch stream of a list or grid into pull-to-refresh calls. The owning view forwards
 * every touch event to onTouchEvent. ACTION_DOWN records where the finger went down. Each
 * ACTION_MOVE decides, from the distance and the list's scroll position, whether a pull is armed
 * and in which direction. ACTION_UP fires the listener once and sets refreshing. The owner's
 * setMode, setOnRefreshListener and onRefreshComplete write the package-visible fields directly,
 * and refreshing stays true until onRefreshComplete clears it.
 */
package com.kk.drama.view.pulltorefresh;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

/**
 * Watches the touches of a list or grid: a drag down past the threshold at its top, or up at its
 * bottom, refreshes when the finger lifts, if the mode allows that end and no refresh is running.
 */
class PullGesture<T extends AbsListView> {
    private final T view;
    private final PullToRefreshBase<T> owner;
    PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.PULL_FROM_START;
    PullToRefreshBase.OnRefreshListener2<T> listener;
    boolean refreshing;
    private float downY;
    private int pulled;

    PullGesture(T view, PullToRefreshBase<T> owner) {
        this.view = view;
        this.owner = owner;
    }

    void onTouchEvent(MotionEvent ev) {
        // The threshold is 48 dp in pixels, so on a screen of density 2 a drag must exceed 96 px.
        float threshold = 48 * view.getResources().getDisplayMetrics().density;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulled = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // A running refresh or a missing listener disarms the pull, so ACTION_UP fires
                // nothing; a move that falls back inside the threshold keeps the last armed
                // direction.
                if (refreshing || listener == null) {
                    pulled = 0;
                } else if (dy > threshold && mode.allowsStart() && atStart()) {
                    pulled = 1;
                } else if (dy < -threshold && mode.allowsEnd() && atEnd()) {
                    pulled = -1;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulled != 0) {
                    // This is set before the listener runs, so touches during the refresh cannot
                    // start another one until the owner calls onRefreshComplete.
                    refreshing = true;
                    if (pulled > 0) {
                        listener.onPullDownToRefresh(owner);
                    } else {
                        listener.onPullUpToRefresh(owner);
                    }
                }
                pulled = 0;
                break;
            default:
                break;
        }
    }

    private boolean atStart() {
        View first = view.getChildAt(0);
        // An empty view counts as at its start; otherwise the first item must be showing and its
        // top must not be above the top padding.
        return first == null || (view.getFirstVisiblePosition() == 0 && first.getTop() >= view.getPaddingTop());
    }

    private boolean atEnd() {
        // With no children, getChildAt(-1) gives null, which counts as being at the end.
        View last = view.getChildAt(view.getChildCount() - 1);
        return last == null || (view.getLastVisiblePosition() == view.getCount() - 1
                && last.getBottom() <= view.getHeight() - view.getPaddingBottom());
    }
}
