/*
 * Task that requests the update information for one resource id and wraps the server result in an
 * ApiResponse.
 */
package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.http.DramaApi;

class EpiUpdateLoadTask extends BaseTask {
    private final String resId;

    EpiUpdateLoadTask(BaseLoader parent, DataCallback cb, String taskTag, String resId) {
        super(parent, cb, taskTag);
        this.resId = resId;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.getDramaEpiUpdInfo(resId));
    }
}
