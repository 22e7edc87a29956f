/*
 * Sends the text in the news detail screen's comment box as a new comment or as a reply. It then
 * always clears the box, restores the hint, moves focus away and hides the keyboard. The activity
 * is passed as the callback for each request.
 */
package com.kk.drama.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.kk.drama.util.DeviceUtils;
import com.kookong.app.data.yueju.CommentList;

/**
 * 发表评论事件
 */
class TitbitsCommentSubmitListener implements View.OnClickListener {
    final TitbitsDetailActivity activity;

    TitbitsCommentSubmitListener(TitbitsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so whitespace alone counts as empty and nothing is sent.
        String editText = activity.commentEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(editText)) {
            // commentIndex picks the top comment, and replyIndex the reply inside it; -1 means none.
            if (activity.commentIndex > -1) {
                // commentIndex must be a valid index into commentSession.comments, and replyIndex
                // a valid index into that comment's reply list.
                CommentList.CommentData comment = activity.commentSession.comments
                        .get(activity.commentIndex).data;
                if (activity.replyIndex > -1) {
                    CommentList.CommentReplyData reply = comment.replayDataList.list
                            .get(activity.replyIndex);
                    activity.commentController.reply(activity.news.typeId, activity.news.resId,
                            editText, comment.id, reply.id, reply.uname,
                            activity);
                } else {
                    // When no inner reply is chosen, -1 and an empty name are passed for the reply
                    // id and author.
                    activity.commentController.reply(activity.news.typeId, activity.news.resId,
                            editText, comment.id, -1, "", activity);
                }
            } else {
                // A new comment carries the same code 84 and the news id string that the
                // comment-count listener uses to open the comment list.
                activity.commentController.sendComment(activity.news.typeId, activity.news.resId,
                        editText, (short) 84, String.valueOf(activity.news.id),
                        activity);
            }

        }
        activity.commentEdit.setText("");
        activity.commentEdit.setHint("我也说一句");
        activity.lineView.requestFocus();
        // The keyboard is hidden after the reset, including when nothing was sent.
        DeviceUtils.hideKeyboard(activity, activity.commentEdit);
    }
}
