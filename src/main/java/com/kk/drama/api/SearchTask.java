package com.kk.drama.api;

import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;

/**
 * A search for term; op is the mode (1 hot words, 2 suggestions, 3 results).
 */
class SearchTask extends BaseTask {
    private final String term;
    private final int op;

    SearchTask(BaseLoader parent, DataCallback cb, String term, int op) {
        // Untagged, so searches can run at once; their answers reach the callback in the order
        // they finish.
        super(parent, cb);
        this.term = term;
        this.op = op;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.search(term, op));
    }
}
