/*
 * Receives the third-party authorization events during login. On completion it copies every key of
 * the result bundle into a string map and passes that map, with the platform, to
 * LoginActivity.fetchUserInfo. On start it shows a waiting toast, errors are only printed, and a
 * cancel does nothing.
 */
package com.kk.drama.view.activity;

import android.os.Bundle;

import com.kk.drama.util.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

class LoginAuthListener implements UMAuthListener {

	final LoginActivity activity;

	LoginAuthListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart(SHARE_MEDIA platform) {
		ToastUtils.show("授权开始,请稍后...");
	}

	@Override
	public void onError(SocializeException e, SHARE_MEDIA platform) {
		e.printStackTrace();
	}

	@Override
	public void onComplete(Bundle bundle, SHARE_MEDIA platform) {
		// 只记录键名，不输出令牌
		Log.d("######### value", "##########" + bundle.keySet());
		HashMap<String, String> valueMap = new HashMap<String, String>();
		for (String key : bundle.keySet()) {
			// Values are read with getString, so a key that holds a non-string value maps to null.
			valueMap.put(key, bundle.getString(key));
		}
		activity.fetchUserInfo(platform, valueMap);
	}

	@Override
	public void onCancel(SHARE_MEDIA platform) {
	}
}
