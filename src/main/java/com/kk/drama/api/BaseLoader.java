package com.kk.drama.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts tasks and keeps the tagged ones that are still running, so a second request under the
 * same tag can be noticed.
 */
public class BaseLoader {
    private final Map<String, BaseTask> running = new HashMap<String, BaseTask>();

    public synchronized BaseTask findTask(String tag) {
        return running.get(tag);
    }

    synchronized void taskStarted(String tag, BaseTask task) {
        // A newer task under the same tag replaces the older one here.
        running.put(tag, task);
    }

    synchronized void taskFinished(String tag, BaseTask task) {
        // Only removes the entry if it is still this task, so a newer task under the same tag
        // stays listed.
        if (running.get(tag) == task) {
            running.remove(tag);
        }
    }
}
