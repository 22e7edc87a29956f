/*
 * Stand-in for the Umeng social sign-in SDK, a sign-in service that is not rebuilt here: it has
 * only the members the app calls, and answers as a finished sign-in would, with the account of
 * each platform that it holds (see UMSocialService).
 */
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs in with the one account the stand-in holds for each platform, answering on the main
 * thread as the SDK does once the user has agreed.
 */
public class UMSocialService {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }

    /** Signs in; a platform whose handler was never added fails. */
    public void doOauthVerify(Context context, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!UMServiceFactory.HANDLERS.containsKey(platform)) {
                    listener.onError(new SocializeException(platform + " is not added"), platform);
                    return;
                }
                Bundle values = new Bundle();
                String uid = platform.name().toLowerCase() + "-10001";
                values.putString("uid", uid);
                values.putString("openid", uid);
                values.putString("access_token", "token-" + uid);
                values.putString("expires_in", "7200");
                if (platform == SHARE_MEDIA.SINA) {
                    values.putString("access_secret", "secret-" + uid);
                }
                listener.onComplete(values, platform);
            }
        });
    }

    /** The profile of the account signed in with, under the platform's own keys. */
    public void getPlatformInfo(Context context, final SHARE_MEDIA platform, final UMDataListener listener) {
        listener.onStart();
        main.post(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("country", "中国");
                info.put("province", "广东");
                info.put("city", "深圳");
                if (platform == SHARE_MEDIA.WEIXIN) {
                    info.put("nickname", "微信剧迷");
                    info.put("headimgurl", "http://api.drama.example/img/avatar-weixin.png");
                    info.put("sex", 1);
                } else if (platform == SHARE_MEDIA.QQ) {
                    info.put("screen_name", "QQ剧迷");
                    info.put("profile_image_url", "http://api.drama.example/img/avatar-qq.png");
                    info.put("gender", "女");
                } else {
                    info.put("screen_name", "微博剧迷");
                    info.put("profile_image_url", "http://api.drama.example/img/avatar-sina.png");
                    info.put("gender", "1");
                    info.put("location", "广东 深圳");
                    info.put("description", "爱看剧");
                }
                listener.onComplete(200, info);
            }
        });
    }
}
