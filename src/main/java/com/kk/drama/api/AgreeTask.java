/*
 * Sends a like or dislike and returns the server's code and message with data "position,agree".
 * For example, position 3 with agree "true" gives "3,true", which lets the callback tell which row
 * the answer belongs to.
 */
package com.kk.drama.api;

import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;

class AgreeTask extends BaseTask {
    private final int position;
    private final String agree;
    private final short type;
    private final String resId;

    AgreeTask(BaseLoader parent, DataCallback cb, String tag, int position, String agree, short type, String resId) {
        super(parent, cb, tag);
        this.position = position;
        this.agree = agree;
        this.type = type;
        this.resId = resId;
    }

    @Override
    protected ApiResponse runTask() {
        // Only the code and message of this result are used; its data is dropped.
        ApiResult<?> result = DramaApi.agreeObject(agree, type, resId);
        return new ApiResponse(result.code, result.message, position + "," + agree);
    }
}
