/*
 * Stand-in for the Umeng social sign-in SDK, a sign-in service that is not rebuilt here: it has
 * only the members the app calls, and answers as a finished sign-in would, with the account of
 * each platform that it holds (see UMSocialService).
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    /** The stand-in opens no sign-in screen, so no answer belongs to a handler. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
