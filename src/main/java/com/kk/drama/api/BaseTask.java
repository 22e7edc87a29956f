/*
 * Subclasses supply runTask. For a tagged task, execute registers it with its loader before
 * queueing it, and the main-thread step unregisters it just before calling back, so findTask sees
 * the task during that whole time.
 */
package com.kk.drama.api;

import com.kk.drama.AppHandler;
import com.kk.drama.model.ApiResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs runTask off the main thread and hands its response, keyed by the task's tag, to the
 * callback on the main thread. A task that fails outright answers code -2 (no connection).
 */
public abstract class BaseTask implements Runnable {
    /**
     * A cached pool starts a new thread when none is idle, so a task does not wait behind a slow
     * one.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final BaseLoader parent;
    private final DataCallback callback;
    private final String tag;

    public BaseTask(BaseLoader parent, DataCallback cb) {
        this(parent, cb, null);
    }

    public BaseTask(BaseLoader parent, DataCallback cb, String tag) {
        this.parent = parent;
        this.callback = cb;
        this.tag = tag;
    }

    protected abstract ApiResponse runTask();

    public void execute() {
        if (tag != null) {
            // Registering before queueing lets findTask see the task even before a worker thread
            // picks it up.
            parent.taskStarted(tag, this);
        }
        EXECUTOR.execute(this);
    }

    @Override
    public void run() {
        ApiResponse response;
        try {
            response = runTask();
        } catch (Exception e) {
            // Only Exception is caught; an Error thrown by runTask ends the worker thread without
            // any callback.
            response = new ApiResponse(-2, "暂无网络连接", null);
        }
        // An untagged task leaves the key null.
        response.setTaskKey(tag);
        final ApiResponse result = response;
        AppHandler.postOnUi(new Runnable() {
            @Override
            public void run() {
                if (tag != null) {
                    // taskFinished removes the entry only if this task still holds the tag, so a
                    // newer task under the same tag stays registered.
                    parent.taskFinished(tag, BaseTask.this);
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }
}
