/*
 * Sends the trimmed text of the detail screen's comment box as one of three requests, chosen by
 * the activity's commentIndex and replyIndex. With both at -1 it posts a new comment. With only
 * commentIndex set it replies to that comment. With both set it replies to one reply under that
 * comment. Each request gets its own callback, and each callback reaches back to the activity
 * through this listener.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kookong.app.data.yueju.CommentList.CommentData;
import com.kookong.app.data.yueju.CommentList.CommentReplyData;

class CommentSendListener implements View.OnClickListener {
	final DramaDetailActivity activity;
	
	CommentSendListener(DramaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		String comment = activity.commentEdit.getText().toString().trim();
        if (activity.commentIndex > -1) {
            // commentIndex must be a valid position in commentData.comments; the entry's data
            // holds the comment being answered.
            CommentData cd = activity.commentData.comments.get(activity.commentIndex).data;
            if (activity.replyIndex > -1) {
            	// Example: commentIndex 2 and replyIndex 0 answer the first reply under the third
            	// comment, passing that reply's id and uname.
            	CommentReplyData replyData = cd.replayDataList.list.get(activity.replyIndex);
                activity.commentRequest.reply(
                		(short) 11, 
                		activity.resId, 
                		comment, cd.id, replyData.id, replyData.uname, 
                		new ReplyCommentCallback(this));
            } else {
            	// Replying to the comment itself passes -1 and an empty string where a reply's id
            	// and uname would go.
            	activity.commentRequest.reply(
    				(short) 11, 
    				activity.resId, 
    				comment, cd.id, -1, "", 
    				new NewCommentCallback(this));
            }
        } else {
        	activity.commentRequest.sendComment(
        			(short) 11, activity.resId, comment, (short) -1, "-1", 
        			new SendResultCallback(this));
        }
	}

}
