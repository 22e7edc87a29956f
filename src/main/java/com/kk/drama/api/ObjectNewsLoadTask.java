package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kookong.app.data.yueju.ObjectNewsList;

/**
 * Created without a tag, so findTask cannot look it up and duplicates can run side by side.
 */
class ObjectNewsLoadTask extends BaseTask {
    final DramaTaskLoader loader;
    private final int newsId;

    ObjectNewsLoadTask(DramaTaskLoader loader, BaseLoader parent, DataCallback cb, int newsId) {
        super(parent, cb);
        this.loader = loader;
        this.newsId = newsId;
    }

    @Override
    protected ApiResponse runTask() {
        ApiResult<ObjectNewsList.ObjectNewsData> result = DramaApi.getNewsDetail(newsId);
        return new ApiResponse(result);
    }
}
