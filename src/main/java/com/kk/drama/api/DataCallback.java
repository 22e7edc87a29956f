package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;

/**
 * Receives a task's result on the main thread.
 */
public interface DataCallback {
    /**
     * Called once per executed task, on the main thread.
     */
    void onResult(ApiResponse response);
}
