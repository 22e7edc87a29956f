package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kookong.app.data.yueju.RecommendList;

/**
 * Fetches the recommendation list under goodDataTask, so findTask can detect a running instance.
 */
class RecommendLoadTask extends BaseTask {
    final DramaTaskLoader loader;


    RecommendLoadTask(DramaTaskLoader loader, BaseLoader parent, DataCallback cb, String tag) {
        super(parent, cb, tag);
        this.loader = loader;
    }

    @Override
    protected ApiResponse runTask() {
        ApiResult<RecommendList> result = DramaApi.getRecommend();
        return new ApiResponse(result);
    }
}
