/*
 * Page-scroll phases. scrolling is true only for the two animated phases, so a manual drag does
 * not count as scrolling.
 */
package com.kk.drama.view.reader;

public enum ScrollState {
    NoScrolling(false),
    ManualScrolling(false),
    AnimatedScrollingForward(true),
    AnimatedScrollingBackward(true);

    public final boolean scrolling;

    private ScrollState(boolean scrolling) {
        this.scrolling = scrolling;
    }
}
