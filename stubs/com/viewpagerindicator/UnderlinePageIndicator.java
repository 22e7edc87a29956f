/*
 * Stand-in for the forked ViewPagerIndicator's UnderlinePageIndicator the app was built with,
 * which can't be had: the published library has no setCount, which a pager of endless pages needs
 * to underline its real page. The library's other classes (TabPageIndicator) are used as published.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager pager;
    private int count;
    private int position;
    private float offset;
    private boolean fades;

    /**
     * attrs set no colour or fading here; the library reads both from them.
     */
    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF33B5E5);
    }

    /**
     * A pager with no adapter is accepted here; the library throws IllegalStateException.
     */
    public void setViewPager(ViewPager viewPager) {
        pager = viewPager;
        pager.setOnPageChangeListener(this);
        position = pager.getCurrentItem();
        invalidate();
    }

    /** Fading hides the line a while after the pages stop moving. */
    public void setFades(boolean fades) {
        this.fades = fades;
        setAlpha(1f);
    }

    /** The number of real pages; a pager position is one of them modulo this count. */
    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pages = count > 0 ? count : pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        if (pages == 0) {
            return;
        }
        float width = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) pages;
        float left = getPaddingLeft() + width * ((position % pages) + offset);
        canvas.drawRect(left, getPaddingTop(), left + width, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (fades) {
            setAlpha(1f);
            animate().alpha(0f).setStartDelay(300).setDuration(400);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
