package com.kk.drama.api;

/**
 * Holds the three slots the navigator reads through; starts with empty placeholders so page counts
 * are 0 before any load.
 */
public class EpisodeSlots {
    private EpisodeSlot prev;
    private EpisodeSlot current;
    private EpisodeSlot next;

    final EpisodeNavigator navigator;

    public EpisodeSlots(EpisodeNavigator navigator) {
        this.navigator = navigator;

        prev = new EpisodeSlot(navigator);
        current = new EpisodeSlot(navigator);
        next = new EpisodeSlot(navigator);
    }

    public EpisodeSlot getPrev() {
        return prev;
    }

    public void setPrev(EpisodeSlot prev) {
        this.prev = prev;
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
