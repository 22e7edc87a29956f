/*
 * Fetches one page of news, pageSize items from start, for ids ("typeId|resId" entries joined by
 * commas, or null for all), and wraps the result unchanged.
 */
package com.kk.drama.api;

import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;

class NewsLoadTask extends BaseTask {
    private final String ids;
    private final int start;
    private final int pageSize;

    NewsLoadTask(BaseLoader parent, DataCallback cb, String tag, String ids, int start, int pageSize) {
        super(parent, cb, tag);
        this.ids = ids;
        this.start = start;
        this.pageSize = pageSize;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.getNewsList(ids, start, pageSize));
    }
}
