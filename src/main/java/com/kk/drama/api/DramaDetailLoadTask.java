package com.kk.drama.api;

import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;

import java.util.HashMap;

/**
 * The drama, its stills, its news and its hot comments, as a map of responses keyed by
 * DramaNewsLoader's and CommentApi's KEY_ names. Without the drama itself the map stays empty.
 */
class DramaDetailLoadTask extends BaseTask {
    private final short resType;
    private final String resId;
    private final String newsKey;

    DramaDetailLoadTask(BaseLoader parent, DataCallback cb, String tag, short resType, String resId, String newsKey) {
        super(parent, cb, tag);
        this.resType = resType;
        this.resId = resId;
        this.newsKey = newsKey;
    }

    @Override
    protected ApiResponse runTask() {
        HashMap<String, ApiResponse> parts = new HashMap<String, ApiResponse>();
        ApiResult<?> detail = DramaApi.getDramaDetail(resId);
        // The drama loads first; if it fails, the other three requests are skipped and the empty
        // map comes with the drama's code and message.
        if (!detail.isSuccess()) {
            return new ApiResponse(detail.code, detail.message, parts);
        }
        parts.put(DramaNewsLoader.KEY_DETAIL, new ApiResponse(detail));
        // The first 20 stills, from 0.
        parts.put(DramaNewsLoader.KEY_STILLS, new ApiResponse(DramaApi.getStills(resId, resType, 0, 20)));
        // The first 4 news items under newsKey.
        parts.put(DramaNewsLoader.KEY_TRIVIA, new ApiResponse(DramaApi.getNewsList(newsKey, 0, 4)));
        // The 3 hottest comments from the start, with the total count.
        parts.put(CommentApi.KEY_HOT_COMMENTS, new ApiResponse(DramaApi.getCommentList(resType, resId, null, 3, "true", "true")));
        // Always code 1 once the drama loaded, whatever the other parts answered; each part keeps
        // its own code.
        return new ApiResponse(1, detail.message, parts);
    }
}
