/*
 * Lists the votes of object (type, resId) with the order argument "time", count entries from
 * start. It has no tag, so the loader never records it as running.
 */
package com.kk.drama.api;

import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;

class VoteListLoadTask extends BaseTask {
    private final short type;
    private final String resId;
    private final int start;
    private final int count;

    VoteListLoadTask(BaseLoader parent, DataCallback cb, short type, String resId, int start, int count) {
        super(parent, cb);
        this.type = type;
        this.resId = resId;
        this.start = start;
        this.count = count;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.listVotes(type, resId, "time", start, count));
    }
}
