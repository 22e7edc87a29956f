package com.kk.drama.event;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivers events, on the calling thread, to the listeners registered for their type. Listeners are
 * held weakly, so a closed screen does not stay in memory for the bus.
 */
public class EventBus {
    private static EventBus instance;

    /**
     * The two lists run in parallel: index i of listeners belongs to index i of types, so every
     * add and remove must touch both.
     */
    private final List<WeakReference<EventListener>> listeners = new ArrayList<WeakReference<EventListener>>();
    private final List<Integer> types = new ArrayList<Integer>();

    public static synchronized EventBus getInstance() {
        if (instance == null) {
            instance = new EventBus();
        }
        return instance;
    }

    public synchronized void register(EventListener listener, int type) {
        for (int i = 0; i < listeners.size(); i++) {
            // The same listener and type is kept once; one listener may register for several
            // types.
            if (listeners.get(i).get() == listener && types.get(i) == type) {
                return;
            }
        }
        listeners.add(new WeakReference<EventListener>(listener));
        types.add(type);
    }

    /** Removes the listener from every type it was registered for. */
    public synchronized void unregister(EventListener listener) {
        // Walks backwards so a removal does not skip the next entry.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).get() == listener) {
                listeners.remove(i);
                types.remove(i);
            }
        }
    }

    public void post(int type) {
        dispatch(new Event(type));
    }

    public void dispatch(Event event) {
        List<EventListener> targets = new ArrayList<EventListener>();
        synchronized (this) {
            // Listeners already collected are dropped here; walking backwards and adding at the
            // front keeps the registration order.
            for (int i = listeners.size() - 1; i >= 0; i--) {
                EventListener listener = listeners.get(i).get();
                if (listener == null) {
                    listeners.remove(i);
                    types.remove(i);
                } else if (types.get(i) == event.type) {
                    targets.add(0, listener);
                }
            }
        }
        // Called outside the lock, so a listener may register, unregister or post without
        // deadlocking the bus.
        for (EventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}
