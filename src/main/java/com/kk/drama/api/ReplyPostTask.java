/*
 * Runs on BaseTask's worker thread. The reply returned is built locally from the current user, the
 * text and uname.
 */
package com.kk.drama.api;

import com.kk.drama.http.ApiResult;
import com.kk.drama.http.DramaApi;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.model.UserInfo;
import com.kookong.app.data.yueju.CommentList;

/**
 * Posts a reply and answers it as the user's reply with the id the server gave.
 */
class ReplyPostTask extends BaseTask {
    private final short type;
    private final String resId;
    private final String content;
    private final int commentId;
    private final int replyId;
    private final String uname;

    ReplyPostTask(BaseLoader parent, DataCallback cb, String tag, short type, String resId, String content,
            int commentId, int replyId, String uname) {
        super(parent, cb, tag);
        this.type = type;
        this.resId = resId;
        this.content = content;
        this.commentId = commentId;
        this.replyId = replyId;
        this.uname = uname;
    }

    @Override
    protected ApiResponse runTask() {
        // uname is not sent to the server; it is only kept in the local reply.
        ApiResult<Integer> result = DramaApi.postCommentReply(type, resId, content, commentId, replyId);
        CommentList.CommentReplyData reply = new CommentList.CommentReplyData();
        UserInfo user = UserManager.getInstance().getUser();
        // Without a user the name is "" rather than null.
        reply.uname = user == null ? "" : user.name;
        reply.content = content;
        // The name of the reply being answered; it is empty when the comment itself is answered,
        // as CommentApi documents.
        reply.rep_thread_uname = uname;
        // Without success or a returned id, the reply keeps its default id but is still returned
        // for display.
        if (result.isSuccess() && result.data != null) {
            reply.id = result.data;
        }
        return new ApiResponse(result.code, result.message, reply);
    }
}
