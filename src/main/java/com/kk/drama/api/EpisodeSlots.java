/*
 * Holds the three slots that the navigator reads in the order previous, current, next. It starts
 * with three empty placeholders, which the load task replaces or rotates through the setters
 * without repaginating them.
 */
package com.kk.drama.api;

public class EpisodeSlots {
    private EpisodeSlot previous;
    private EpisodeSlot current;
    private EpisodeSlot next;

    public EpisodeSlots(EpisodeNavigator navigator) {
        previous = new EpisodeSlot(navigator);
        current = new EpisodeSlot(navigator);
        next = new EpisodeSlot(navigator);
    }

    public EpisodeSlot getPrevious() {
        return previous;
    }

    public void setPrevious(EpisodeSlot previous) {
        this.previous = previous;
    }

    public EpisodeSlot getCurrent() {
        return current;
    }

    public void setCurrent(EpisodeSlot current) {
        this.current = current;
    }

    public EpisodeSlot getNext() {
        return next;
    }

    public void setNext(EpisodeSlot next) {
        this.next = next;
    }
}
