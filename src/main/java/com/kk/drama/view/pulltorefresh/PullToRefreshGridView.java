/*
 * Wires a PullGesture to a GridView: every touch reaches the gesture before the grid's own
 * handling, and the PullToRefreshBase methods just set the gesture's mode, listener and refreshing
 * flag.
 */
package com.kk.drama.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A GridView that can be pulled to refresh or to load more; it is its own refreshable view.
 */
public class PullToRefreshGridView extends GridView implements PullToRefreshBase<GridView> {
    private final PullGesture<GridView> pull = new PullGesture<GridView>(this, this);

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture only watches, so the grid's own scrolling goes on during a pull, and whether
        // the event is consumed is up to the grid alone.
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
    public GridView getRefreshableView() {
        return this;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener2<GridView> listener) {
        pull.listener = listener;
    }
}
