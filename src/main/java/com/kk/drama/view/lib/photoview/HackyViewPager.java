package com.kk.drama.view.lib.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for zoomable photos: a pinch can leave the pager's pointer tracking behind, which it
 * shrugs off. A listener may watch the touches the pager intercepts.
 */
public class HackyViewPager extends ViewPager {
    private OnTouchListener interceptListener;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; null turns the watching off.
     */
    public void setOnInterceptTouchEvent(OnTouchListener listener) {
        interceptListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptListener != null) {
            // The listener sees each event before the pager does. Its return value is ignored, so
            // it cannot consume the event.
            interceptListener.onTouch(this, ev);
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
