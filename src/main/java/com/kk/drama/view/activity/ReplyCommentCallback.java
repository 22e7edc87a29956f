/*
 * Hands the result of a reply aimed at a specific reply under a comment to the detail activity's
 * onReplySent.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;

class ReplyCommentCallback implements DataCallback {
	final CommentSendListener listener;
	
	ReplyCommentCallback(CommentSendListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onResult(ApiResponse response) {
		// The activity is reached through the listener that made the request.
		listener.activity.onReplySent(response);
	}
}
