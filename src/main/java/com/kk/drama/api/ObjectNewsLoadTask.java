/*
 * Task that requests the detail of one news item by id and wraps the server result in an
 * ApiResponse.
 */
package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.http.DramaApi;

class ObjectNewsLoadTask extends BaseTask {
    private final int newsId;

    ObjectNewsLoadTask(BaseLoader parent, DataCallback cb, int newsId) {
        super(parent, cb);
        this.newsId = newsId;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.getNewsDetail(newsId));
    }
}
