package com.kk.drama.event;

/**
 * An application event: its type and an optional payload.
 */
public class Event {
    /**
     * Public and mutable; every listener gets the same Event, so one listener's change is seen by
     * the next.
     */
    public int type;
    public Object data;

    public Event(int type) {
        this.type = type;
    }

    public Event(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
