package com.kk.drama.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView that can be pulled to refresh or to load more; it is its own refreshable view.
 */
public class PullToRefreshListView extends ListView implements PullToRefreshBase<ListView> {
    private final PullGesture<ListView> pull = new PullGesture<ListView>(this, this);
    private boolean resizeDisabled;
    private int keptPosition;
    private int keptTop;

    private final Runnable resizeEnabler = new Runnable() {
        @Override
        public void run() {
            resizeDisabled = false;
        }
    };

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        pull.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setMode(Mode mode) {
        pull.mode = mode;
    }

    @Override
    public void onRefreshComplete() {
        pull.refreshing = false;
    }

    @Override
    public ListView getRefreshableView() {
        return this;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener2<ListView> listener) {
        pull.listener = listener;
    }

    /**
     * While disabled (for a moment, as the keyboard opens), a change of the list's size keeps the
     * rows where they are instead of moving them.
     */
    public void disableResizeTemporary(boolean disable) {
        resizeDisabled = disable;
        // Drops any pending re-enable, so a new call restarts the one-second window.
        removeCallbacks(resizeEnabler);
        if (disable) {
            // The first row and its offset are kept, to be restored on each size change while
            // disabled.
            keptPosition = getFirstVisiblePosition();
            View first = getChildAt(0);
            keptTop = first == null ? 0 : first.getTop();
            // Re-enables itself after 1000 ms even if it is never called with false.
            postDelayed(resizeEnabler, 1000);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (resizeDisabled) {
            // Runs after the super call, so the kept position overrides where the list itself
            // would put the rows.
            setSelectionFromTop(keptPosition, keptTop);
        }
    }
}
