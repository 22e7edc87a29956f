/*
 * Reports positions to one listener in two ways that share lastScrollY. Every touch event reports
 * the current position and stores it. When the finger lifts, a Handler message starts polling 20
 * ms later and re-posts itself every 5 ms while the position differs from lastScrollY. It reports
 * on every tick, so the settled value is reported one final time before polling ends. The view can
 * also be stopped from scrolling a focused child into view.
 */
package com.kk.drama.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position, also while it keeps scrolling after a touch is released.
 */
public class ScrollViewEx extends ScrollView {

    /**
     * Defaults to true, so plain ScrollView focus scrolling applies until it is switched off.
     */
    private boolean isComputeScrollDeltaToGetChildRectOnScreen = true;

    public ScrollViewEx(Context context) {
        super(context, null);
    }

    public ScrollViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * When disabled, computeScrollDeltaToGetChildRectOnScreen always returns 0,
     * so the view does not scroll to bring a focused child on screen.
     */
    public void setComputeScrollDeltaToGetChildRectOnScreen(boolean enabled) {
        this.isComputeScrollDeltaToGetChildRectOnScreen = enabled;
    }

    @Override
    protected int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return isComputeScrollDeltaToGetChildRectOnScreen ? super.computeScrollDeltaToGetChildRectOnScreen(rect) : 0;
    }

    /**
     * Written by both onTouchEvent and the polling handler; polling stops once a tick finds no
     * change from it.
     */
    int lastScrollY;

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }

    OnScrollListener onScrollListener;
    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    // Keeps polling the scroll position until it stops changing, reporting each value
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // With no listener, the handler neither reports nor re-posts, so polling ends.
            if (onScrollListener != null) {
                int scrollY = getScrollY();
                // Example: lastScrollY is 100 and the view is now at 140, so 140 is stored and
                // another poll is posted. At the next tick 140 equals 140, so nothing is posted
                // and 140 is reported once more.
                if (lastScrollY != scrollY) {
                    lastScrollY = scrollY;
                    handler.sendMessageDelayed(handler.obtainMessage(), 5);
                }
                onScrollListener.onScroll(scrollY);
            }
        };
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onScrollListener != null) {
            // Reports on every action, down and move as well as up, even when the position has not
            // changed.
            onScrollListener.onScroll(lastScrollY = this.getScrollY());
            switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Polling begins only on release, when the view may still be moving from a fling.
                handler.sendMessageDelayed(handler.obtainMessage(), 20);
                break;
            default:
                break;
            }
        }
        // The event is always passed on, so scrolling itself keeps working normally.
        return super.onTouchEvent(event);
    }
}
