package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kookong.app.data.yueju.RecommendList;

/**
 * Untagged like ObjectNewsLoadTask; type, page and pageSize are passed to the request unchanged.
 */
class RecommendPageLoadTask extends BaseTask {
    final DramaTaskLoader loader;

    private final int type;
    private final int page;
    private final int pageSize;

    RecommendPageLoadTask(DramaTaskLoader loader, BaseLoader parent, DataCallback cb, int type, int page, int pageSize) {
        super(parent, cb);
        this.loader = loader;
        this.type = type;
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    protected ApiResponse runTask() {
        ApiResult<RecommendList> result = DramaApi.getRecommendList(type, page, pageSize);
        return new ApiResponse(result);
    }
}
