/*
 * Handles the result of posting a new comment. On success it clears the box, shows a toast, hides
 * the keyboard and opens the comment list. On failure it does nothing, so the typed text stays in
 * the box.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.DeviceUtils;
import com.kk.drama.util.ToastUtils;

class SendResultCallback implements DataCallback {
	final CommentSendListener listener;
	
	SendResultCallback(CommentSendListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onResult(ApiResponse response) {
		if (response.isSuccess()) {
			listener.activity.commentEdit.setText("");
            ToastUtils.show("评论发送成功");
            DeviceUtils.hideKeyboard(listener.activity, listener.activity.commentEdit);
            // Opens the comment list for this drama's resId, passing 11 and 1 as given.
            CommentListActivity.start((short) 11, listener.activity.resId, 1, listener.activity);
		}
	}
}
