/*
 * Turns the authorization data and the fetched user profile into a login request. It holds the
 * token map from LoginAuthListener and the platform. When the profile arrives with status 200, it
 * reads token fields from the map and profile fields from info, choosing keys and a provider code
 * per platform, and calls UserManager.login with a LoginResultCallback. Any other status only
 * hides loading.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.UserManager;
import com.kk.drama.util.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;
import java.util.Map;

class LoginUserInfoListener implements UMDataListener {

	final LoginActivity activity;
	private final HashMap loginData;
	private final SHARE_MEDIA media;

	LoginUserInfoListener(LoginActivity activity, HashMap valueMap, SHARE_MEDIA platform) {
		this.activity = activity;
		loginData = valueMap;
		media = platform;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		activity.hideLoading();
		// Without a profile (any status but 200) there is nothing to log in with.
		if (status == 200) {
			Log.d("#########", "info: " + info.toString());
		} else {
			return;
		}
		// 只记录键名，不输出令牌
		Log.d("#########", "loginDatas: " + loginData.keySet());
		String nickName = null;
		String avatarUrl = null;
		String gender = null;
		String country = null;
		String locality = null;
		String province = null;
		String location = null;
		String description = null;
		String provider = null;
		String openId = null;
		// Token fields come from the authorization map and profile fields from info; a key missing
		// from either gives null.
		String accessToken = (String) loginData.get("access_token");
		openId = (String) loginData.get("openid");
		String expires_in = (String) loginData.get("expires_in");
		String uid = (String) loginData.get("uid");
		String accessSecret = (String) loginData.get("access_secret");
		// Each platform names its profile keys differently. SINA uses uid as openId, and any
		// platform other than these three sends only token data, with uid as openId and a null
		// provider.
		if (media == SHARE_MEDIA.QQ) {
			avatarUrl = (String) info.get("profile_image_url");
			nickName = (String) info.get("screen_name");
			gender = (String) info.get("gender");
			country = (String) info.get("country");
			province = (String) info.get("province");
			locality = (String) info.get("city");
			provider = "3";
		} else if (media == SHARE_MEDIA.WEIXIN) {
			avatarUrl = (String) info.get("headimgurl");
			nickName = (String) info.get("nickname");
			// sex is turned into text with toString because its value may not be a String; SINA's
			// gender is concatenated with "" instead, which turns null into "null".
			gender = info.get("sex").toString();
			country = (String) info.get("country");
			province = (String) info.get("province");
			locality = (String) info.get("city");
			provider = "4";
		} else if (media == SHARE_MEDIA.SINA) {
			avatarUrl = (String) info.get("profile_image_url");
			nickName = (String) info.get("screen_name");
			gender = info.get("gender") + "";
			location = (String) info.get("location");
			description = (String) info.get("description");
			openId = uid;
			provider = "1";
		} else {
			openId = uid;
		}
		// expires_in is scaled by 1000 and added to the current time, giving an absolute expiry in
		// milliseconds; for example, "7200" at now=1,000,000 gives 8,200,000.
		long expiresIn = StringUtils.toLong(expires_in) * 1000L;
		long expiresAt = expiresIn + System.currentTimeMillis();
		UserManager.getInstance().login(provider, openId, accessToken, accessSecret, expiresAt + "", nickName,
				description, avatarUrl, gender, country, locality, province, location, new LoginResultCallback(this));
	}
}
