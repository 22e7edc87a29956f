/*
 * Hands the result of a reply to a comment, sent with no target reply, to the detail activity's
 * onReplySent.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;

class NewCommentCallback implements DataCallback {
	final CommentSendListener listener;
	
	NewCommentCallback(CommentSendListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onResult(ApiResponse response) {
		// The activity is reached through the listener that made the request.
		listener.activity.onReplySent(response);
	}
}
