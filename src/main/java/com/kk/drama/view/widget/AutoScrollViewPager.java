package com.kk.drama.view.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A ViewPager that turns to its next page by itself every few seconds while auto scroll is on;
 * those turns slide at the pace set by the duration factor.
 */
public class AutoScrollViewPager extends ViewPager {
    static final long INTERVAL = 5000;
    private double durationFactor = 1;
    private boolean autoTurn;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // With fewer than two pages nothing turns, but the runnable keeps rescheduling itself.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                // The scroller reads autoTurn while setCurrentItem starts the slide, so only
                // automatic turns are stretched.
                autoTurn = true;
                setCurrentItem(getCurrentItem() + 1, true);
                autoTurn = false;
            }
            // Reschedules itself, so turns go on until stopAutoScroll.
            postDelayed(this, INTERVAL);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Multiplies the time an automatic turn takes to slide. */
    public void setAutoScrollDurationFactor(double factor) {
        // Stored even if the reflection below fails, in which case it has no effect.
        durationFactor = factor;
        try {
            // Reaches ViewPager's private scroller and interpolator by name. If either is missing,
            // the catch keeps the stock scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            Field interpolator = ViewPager.class.getDeclaredField("sInterpolator");
            interpolator.setAccessible(true);
            scroller.set(this, new Scroller(getContext(), (Interpolator) interpolator.get(null)) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // For example, a 600 ms slide with factor 2 takes 1200 ms. User swipes keep
                    // their own duration.
                    super.startScroll(startX, startY, dx, dy, autoTurn ? (int) (duration * durationFactor) : duration);
                }
            });
        } catch (Exception e) {
            // the pager slides at its own pace
        }
    }

    public void startAutoScroll() {
        // Removing first keeps repeated starts from stacking several timers.
        removeCallbacks(nextPage);
        postDelayed(nextPage, INTERVAL);
    }

    public void stopAutoScroll() {
        removeCallbacks(nextPage);
    }
}
