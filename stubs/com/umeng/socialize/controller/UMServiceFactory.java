/*
 * Stand-in for the Umeng social sign-in SDK, a sign-in service that is not rebuilt here: it has
 * only the members the app calls, and answers as a finished sign-in would, with the account of
 * each platform that it holds (see UMSocialService).
 */
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.EnumMap;
import java.util.Map;

public class UMServiceFactory {
    static final Map<SHARE_MEDIA, UMSsoHandler> HANDLERS = new EnumMap<SHARE_MEDIA, UMSsoHandler>(SHARE_MEDIA.class);

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }

    public static void addHandler(UMSsoHandler handler) {
        HANDLERS.put(handler.getPlatform(), handler);
    }
}
