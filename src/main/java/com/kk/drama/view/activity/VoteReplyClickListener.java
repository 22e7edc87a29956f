/*
 * Sends the vote detail screen's input after a login check. Depending on the activity's
 * commentIndex and replyIndex, it sends a reply to a comment, a reply to a reply, or a new
 * comment. Each path gets its own callback, built with this listener so the callback can reach the
 * activity.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.api.UserManager;
import com.kookong.app.data.yueju.CommentList;

/**
 * 回复点击事件
 */
class VoteReplyClickListener implements View.OnClickListener {
    final VoteDetailActivity activity;

    VoteReplyClickListener(VoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // checkLogin receives the activity. When it returns false, nothing is sent.
        if (UserManager.getInstance().checkLogin(activity)) {
            String editText = activity.commentEdit.getText().toString().trim();
            // VoteReplyPositionListener sets these indexes. A commentIndex above -1 selects a
            // comment in commentSession, and a replyIndex above -1 also selects a reply inside
            // that comment.
            if (activity.commentIndex > -1) {
                CommentList.CommentData comment = activity.commentSession.comments
                        .get(activity.commentIndex).data;
                if (activity.replyIndex > -1) {
                    CommentList.CommentReplyData reply = comment.replayDataList.list
                            .get(activity.replyIndex);
                    // All three paths pass the same fixed type code and string. The comment id,
                    // reply id and author name identify the target.
                    activity.voteController.reply((short) 125, "cg==",
                            editText, comment.id, reply.id, reply.uname,
                            new VoteReplySuccessCallback(this));
                } else {
                    activity.voteController.reply((short) 125, "cg==",
                            editText, comment.id, -1, "", new VoteCommentReplyCallback(this));
                }
            } else {
                // A new comment also carries the code 48 and the vote id as a string, so vote 12
                // gives "12".
                activity.voteController.sendComment((short) 125,
                        "cg==", editText,
                        (short) 48, String.valueOf(activity.voteData.id),
                        new VoteCommentPostCallback(this));
            }
        }
    }
}
