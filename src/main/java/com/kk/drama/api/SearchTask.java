package com.kk.drama.api;

import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;

/**
 * A search: count is the mode (1 hot words, 2 suggestions, 3 results) for the term in sourceId.
 */
class DramaPageLoadTask extends BaseTask {
    final DramaTaskLoader loader;
    private final String sourceId;
    private final int count;

    DramaPageLoadTask(DramaTaskLoader loader, BaseLoader parent, DataCallback cb, String sourceId, int count) {
        super(parent, cb);
        this.loader = loader;
        this.sourceId = sourceId;
        this.count = count;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.search(sourceId, count));
    }
}
