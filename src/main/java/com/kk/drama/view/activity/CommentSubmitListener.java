/*
 * Sends the text typed on the comment screen as a new comment or as a reply, chosen by the
 * activity's reply indexes, then resets the input box. The activity is passed as the callback for
 * each request.
 */
package com.kk.drama.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.kk.drama.util.DeviceUtils;
import com.kookong.app.data.yueju.CommentList;

/**
 * 串评论提交监听器
 */
class CommentSubmitListener implements View.OnClickListener {
    final CommentListActivity activity;

    CommentSubmitListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed, so whitespace-only input sends nothing, but the box is still
        // cleared below.
        String editText = activity.editText.getText().toString().trim();
        if (!TextUtils.isEmpty(editText)) {
            DeviceUtils.hideKeyboard(activity, activity.editText);
            // A replyIndex above -1 selects a comment in commentStore, and a replyChildIndex above
            // -1 picks a reply inside it. For example, 2 and 0 target the first reply of the third
            // comment.
            if (activity.replyIndex > -1) {
                CommentList.CommentData comment = activity.commentStore.comments.get(activity.replyIndex).data;
                if (activity.replyChildIndex > -1) {
                    CommentList.CommentReplyData reply = comment.replayDataList.list.get(activity.replyChildIndex);
                    activity.commentApi.reply(activity.typeId, activity.resId, editText,
                            comment.id, reply.id, reply.uname, activity);
                } else {
                    // When no inner reply is chosen, -1 and an empty name are passed for the reply
                    // id and author.
                    activity.commentApi.reply(activity.typeId, activity.resId, editText,
                            comment.id, -1, "", activity);
                }
            } else {
                activity.commentApi.sendComment(activity.typeId, activity.resId,
                        editText, activity.childTypeId, activity.childResId, activity);
            }
        }

        // This reset runs whether or not anything was sent. Focus then moves to lineView and away
        // from the input box.
        activity.editText.setText("");
        activity.editText.setHint("我也说一句");
        activity.lineView.requestFocus();
    }
}
