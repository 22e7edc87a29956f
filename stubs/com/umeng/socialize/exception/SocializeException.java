/*
 * Stand-in for the Umeng social sign-in SDK, a sign-in service that is not rebuilt here: it has
 * only the members the app calls, and answers as a finished sign-in would, with the account of
 * each platform that it holds (see UMSocialService).
 */
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
    public SocializeException(String message) {
        super(message);
    }
}
