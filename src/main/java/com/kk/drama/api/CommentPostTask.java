/*
 * Runs on BaseTask's worker thread. The comment returned is built locally from the current user
 * and the posted text, not read back from the server.
 */
package com.kk.drama.api;

import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.UserInfo;
import com.kookong.app.data.yueju.CommentList;

import java.util.Date;

/**
 * Posts a comment and answers it as the user's comment, dated now, with the id the server gave.
 */
class CommentPostTask extends BaseTask {
    private final short type;
    private final String resId;
    private final String content;
    private final short childType;
    private final String childResId;

    CommentPostTask(BaseLoader parent, DataCallback cb, String tag, short type, String resId, String content,
            short childType, String childResId) {
        super(parent, cb, tag);
        this.type = type;
        this.resId = resId;
        this.content = content;
        this.childType = childType;
        this.childResId = childResId;
    }

    @Override
    protected ApiResponse runTask() {
        ApiResult<Integer> result = DramaApi.postComment(type, resId, content, childType, childResId);
        CommentList.CommentData comment = new CommentList.CommentData();
        UserInfo user = UserManager.getInstance().getUser();
        // With no user, userId, uname and uthumb keep their defaults.
        if (user != null) {
            comment.userId = user.id;
            comment.uname = user.name;
            comment.uthumb = user.photo;
        }
        comment.content = content;
        // The date is the device's clock when the post returned, not a time from the server.
        comment.cdate = new Date();
        // The id is set only on success with a non-null id. A failed post still returns the
        // comment to show, and the code tells the caller it failed.
        if (result.isSuccess() && result.data != null) {
            comment.id = result.data;
        }
        return new ApiResponse(result.code, result.message, comment);
    }
}
