/*
 * Task that requests the recommendation data, with no parameters, and wraps the server result in
 * an ApiResponse.
 */
package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.http.DramaApi;

class RecommendLoadTask extends BaseTask {
    RecommendLoadTask(BaseLoader parent, DataCallback cb, String tag) {
        super(parent, cb, tag);
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.getRecommend());
    }
}
