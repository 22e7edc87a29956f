/*
 * Asks the server to add the object (type, resId) to the user's follow list, as DramaNewsLoader
 * uses it, and wraps the answer unchanged.
 */
package com.kk.drama.api;

import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;

class TrackTask extends BaseTask {
    private final short type;
    private final String resId;

    TrackTask(BaseLoader parent, DataCallback cb, String tag, short type, String resId) {
        super(parent, cb, tag);
        this.type = type;
        this.resId = resId;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.getTrack(type, resId));
    }
}
