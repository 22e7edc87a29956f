/*
 * Fetches one page of replies to commentId after cursor, pageSize entries, and wraps the result
 * unchanged.
 */
package com.kk.drama.api;

import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;

class ReplyListLoadTask extends BaseTask {
    private final int commentId;
    private final String cursor;
    private final int pageSize;

    ReplyListLoadTask(BaseLoader parent, DataCallback cb, String tag, int commentId, String cursor, int pageSize) {
        super(parent, cb, tag);
        this.commentId = commentId;
        this.cursor = cursor;
        this.pageSize = pageSize;
    }

    @Override
    protected ApiResponse runTask() {
        return new ApiResponse(DramaApi.getCommentReplies(commentId, cursor, pageSize));
    }
}
