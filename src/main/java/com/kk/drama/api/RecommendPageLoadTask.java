/*
 * Task that requests one page of the recommendation list for a type, passing the page number and
 * page size through unchanged. It wraps the server result in an ApiResponse.
 */
package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.http.DramaApi;

class RecommendPageLoadTask extends BaseTask {
    private final int type;
    private final int page;
    private final int pageSize;

    RecommendPageLoadTask(BaseLoader parent, DataCallback cb, int type, int page, int pageSize) {
        super(parent, cb);
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.getRecommendList(type, page, pageSize));
    }
}
