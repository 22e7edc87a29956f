/*
 * Base for page-turn effects in the reader. It tracks a horizontal drag from startX to currentX,
 * and on release it either animates a turn of one full pageWidth or springs back to startX, moving
 * by scrollDelta on each updateScroll call. setCurrentX and animateToPage act only during
 * ManualScrolling, and updateScroll acts only in the animated states. The order is therefore
 * setPages, startManualScroll, setCurrentX while dragging, animateToPage on release, then
 * updateScroll until the state is NoScrolling again. animatePageTurn starts a turn without a drag;
 * subclasses supply drawPage, which draw delegates to.
 */
package com.kk.drama.view.reader;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.kk.drama.util.DeviceUtils;
import com.kk.drama.view.widget.DramaReaderPageView;

public abstract class BasePageView {
    protected ScrollState scrollState;
    /**
     * true means finish the turn to a full pageWidth; false means spring back to startX. Only the
     * constructor, setPages and setPageWithoutNext set it back to true.
     */
    protected boolean forward;

    protected float startX;
    protected float currentX;
    /**
     * Pixels per updateScroll step; its sign follows the page action, not the direction of travel.
     */
    protected float scrollDelta;

    protected Bitmap currentBitmap;
    protected Bitmap nextBitmap;

    protected int pageWidth;
    protected int pageHeight;

    /**
     * Read once when the view is built.
     */
    private int screenWidth = DeviceUtils.getScreenSize()[0];
    /**
     * Minimum drag for a real turn; on a 1080 px screen this is 120 px.
     */
    private int moveThreshold = screenWidth /9 ;

    protected BasePageView() {
        scrollState = ScrollState.NoScrolling;
        forward = true;
    }

    public ScrollState getScrollState() {
        return scrollState;
    }

    public boolean isForward() {
        return forward;
    }

    /**
     * Ends any animation and clears the step but leaves currentX where it is.
     */
    public final void stopScrolling() {
        scrollState = ScrollState.NoScrolling;
        scrollDelta = 0f;
    }

    /**
     * A drag that starts during an animation is ignored; a drag during ManualScrolling restarts
     * from x, because that state's scrolling flag is false.
     */
    public final void startManualScroll(float x) {
        if (scrollState.scrolling) {
            return;
        }
        scrollState = ScrollState.ManualScrolling;
        currentX = startX = x;
    }

    public void setCurrentX(int x) {
        if (scrollState == ScrollState.ManualScrolling) {
            currentX = x;
        }
    }

    /**
     * Called with the release x. PREVIOUS comes from a drag to the right and NEXT from a drag to
     * the left.
     */
    public void animateToPage(int index) {
        if (scrollState != ScrollState.ManualScrolling) {
            return;
        }
        DramaReaderPageView.PageAction pageAction = getPageAction(index);
        if (pageAction == DramaReaderPageView.PageAction.CURRENT) {
            return;
        }

        // Only the distance from startX counts. With a 120 px threshold, a drag from 500 to 420
        // covers 80 px and springs back.
        if (Math.abs(index - (int) startX) < moveThreshold) {
            forward = false;
        }

        // updateScroll checks only the scrolling flag, so both animated states advance the same
        // way there.
        scrollState = currentX < startX ?
                ScrollState.AnimatedScrollingForward : ScrollState.AnimatedScrollingBackward;
        // The step is 30 units of screenWidth/400 per frame. On a 1080 px screen that is about 81
        // px. A spring-back moves at one sixth of that speed, back towards the start.
        float unit = screenWidth /400f;
        switch (pageAction) {
        case PREVIOUS:
            scrollDelta = forward ? unit * -30 : unit * -30 / 6;
            break;
        case NEXT:
            scrollDelta = forward ? unit * 30 : unit * 30 / 6;
            break;
        }

        // Returns before the first step when the release x is within one step of the right edge,
        // or, for NEXT, within one step of the left edge. For example, with pageWidth 1080 and an
        // 81 px step, x = 1020 returns here; the scroll state is already set to animated.
        if(index < scrollDelta || pageWidth - index < Math.abs(scrollDelta)){
            return;
        }

        updateScroll();
    }

    /**
     * Programmatic turn from position x. Its step is larger than a drag's: screenWidth/320 × 30,
     * so about 101 px on a 1080 px screen.
     */
    public void animatePageTurn(DramaReaderPageView.PageAction pageAction, int x) {
        if (scrollState.scrolling) {
            return;
        }

        stopScrolling();
        scrollState = ScrollState.AnimatedScrollingForward;

        float unit = screenWidth /320f;

        scrollDelta = pageAction == DramaReaderPageView.PageAction.NEXT ? unit * 30: unit * -30;

        resetPosition(x);
        updateScroll();
    }

    protected void resetPosition(int index){
        currentX = startX = index;
    }

    public boolean isScrolling() {
        return scrollState != ScrollState.NoScrolling;
    }

    protected float getScrollDistance() {
        return currentX - startX;
    }

    /**
     * Starting a new page pair always stops scrolling and resets forward. setPageWithoutNext does
     * neither of the first and keeps the old nextBitmap.
     */
    public final void setPages(int pageWidth, int pageHeight, Bitmap currentBitmap, Bitmap nextBitmap) {
        stopScrolling();
        forward = true;

        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.currentBitmap = currentBitmap;
        this.nextBitmap = nextBitmap;
    }

    public final void setPageWithoutNext(int pageWidth, int pageHeight, Bitmap currentBitmap) {
        forward = true;

        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.currentBitmap = currentBitmap;
    }

    public final void setNextBitmap(Bitmap bitmap){
        this.nextBitmap = bitmap;
    }

    /**
     * Advances one step per call. A full turn moves currentX against the sign of scrollDelta; a
     * spring-back moves it with the sign, back toward startX. updateScroll truncates the step to
     * an int, so 13.5 becomes 13.
     */
    public void updateScroll() {
        if (!getScrollState().scrolling) {
            return;
        }

        if (forward) {
            currentX -= (int) scrollDelta;
        } else {
            currentX += (int) scrollDelta;
        }
        // Once the distance passes its target, currentX is clamped onto it and scrolling stops.
        // For example, a NEXT turn from 900 with step 81 and pageWidth 1080 needs 14 calls and
        // ends at −180.
        final int movement = pageWidth;
        if (forward) {
            if (scrollDelta > 0) {
                if (getScrollDistance() <= -movement) {
                    currentX = startX - movement;
                    stopScrolling();
                }
            } else {
                if (getScrollDistance() >= movement) {
                    currentX = startX + movement;
                    stopScrolling();
                }
            }
        } else {
            if (scrollDelta > 0) {
                if (getScrollDistance() >= 0) {
                    currentX = startX;
                    stopScrolling();
                }
            } else {
                if (getScrollDistance() <= 0) {
                    currentX = startX;
                    stopScrolling();
                }
            }
        }
    }

    public final void draw(Canvas canvas) {
            drawPage(canvas);
    }

    /**
     * Compares a position with startX: equal gives CURRENT, right of it gives PREVIOUS, left of it
     * gives NEXT. For example, start 500 and index 420 give NEXT.
     */
    public DramaReaderPageView.PageAction getPageAction(float index) {
        return startX == index ? DramaReaderPageView.PageAction.CURRENT
                : (startX < index ? DramaReaderPageView.PageAction.PREVIOUS : DramaReaderPageView.PageAction.NEXT);
    }

    protected abstract void drawPage(Canvas canvas);
}
