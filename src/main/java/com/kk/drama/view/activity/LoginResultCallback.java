/*
 * Handles the result of the login request. It always hides loading; on success it posts events 103
 * and 101 and closes LoginActivity.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.event.EventBus;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.ToastUtils;

class LoginResultCallback implements DataCallback {

	final LoginUserInfoListener	listener;

	LoginResultCallback(LoginUserInfoListener loginUserInfoListener) {
		this.listener = loginUserInfoListener;
	}

	@Override
	public void onResult(ApiResponse response) {
		listener.activity.hideLoading();
		if (response.isSuccess()) {
			EventBus.getInstance().post(103);
			EventBus.getInstance().post(101);
			listener.activity.finish();
		}
		// The response message is shown as a toast in both cases, on success and on failure.
		ToastUtils.show(response.getRespMsg());
	}
}
