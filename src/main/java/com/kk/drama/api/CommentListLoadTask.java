/*
 * Loads one page of comments for (type, resId) after the cursor. hot is "true" for the hot list
 * and "false" for the newest, as CommentApi passes it, and needTotal "true" also asks for the
 * total. All arguments go to getCommentList unchanged, and its result is wrapped as-is.
 */
package com.kk.drama.api;

import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;

class CommentListLoadTask extends BaseTask {
    private final short type;
    private final String resId;
    private final String cursor;
    private final int count;
    private final String hot;
    private final String needTotal;

    CommentListLoadTask(BaseLoader parent, DataCallback cb, String tag, short type, String resId, String cursor,
            int count, String hot, String needTotal) {
        super(parent, cb, tag);
        this.type = type;
        this.resId = resId;
        this.cursor = cursor;
        this.count = count;
        this.hot = hot;
        this.needTotal = needTotal;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.getCommentList(type, resId, cursor, count, hot, needTotal));
    }
}
