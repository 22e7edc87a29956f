/*
 * Stand-in for the Umeng social sign-in SDK, a sign-in service that is not rebuilt here: it has
 * only the members the app calls, and answers as a finished sign-in would, with the account of
 * each platform that it holds (see UMSocialService).
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

/**
 * A platform's sign-in; once added to the SDK, the platform can be signed in with.
 */
public class UMSsoHandler {
    private final SHARE_MEDIA platform;

    protected UMSsoHandler(SHARE_MEDIA platform) {
        this.platform = platform;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void addToSocialSDK() {
        UMServiceFactory.addHandler(this);
    }

    /** The answer of the platform's own sign-in screen; the stand-in opens none, so has none. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
