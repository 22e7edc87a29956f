/*
 * Implemented by listeners registered with EventBus for a type; onEvent runs on the thread that
 * posts.
 */
package com.kk.drama.event;

public interface EventListener {
    void onEvent(Event event);
}
