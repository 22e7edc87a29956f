/*
 * Data callback that only hides LoginActivity's loading indicator, whatever the response holds.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;

class LoginProgressCallback implements DataCallback {
	final LoginActivity	activity;

	LoginProgressCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse response) {
		activity.hideLoading();
	}
}
