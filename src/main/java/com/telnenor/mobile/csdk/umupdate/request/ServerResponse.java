package com.telnenor.mobile.csdk.umupdate.request;

/**
 * An update server's answer; data is null when it has nothing to give.
 */
public class ServerResponse {
    /**
     * Typed as Object, so the caller must cast it to what it expects.
     */
    public Object data;
}
