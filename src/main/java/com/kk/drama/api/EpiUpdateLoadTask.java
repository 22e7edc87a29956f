package com.kk.drama.api;

import com.kk.drama.model.ApiResponse;
import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kookong.app.data.yueju.DramaEpiUpdInfoList;

/**
 * Tagged with updateNumberTask so a running update fetch can be found by name.
 */
class EpiUpdateLoadTask extends BaseTask {
    final DramaTaskLoader loader;

    private final String resId;

    EpiUpdateLoadTask(DramaTaskLoader loader, BaseLoader parent, DataCallback cb, String taskTag, String resId) {
        super(parent, cb, taskTag);
        this.loader = loader;
        this.resId = resId;
    }

    @Override
    protected ApiResponse runTask() {
        ApiResult<DramaEpiUpdInfoList> result = DramaApi.getDramaEpiUpdInfo(resId);
        return new ApiResponse(result);
    }
}
