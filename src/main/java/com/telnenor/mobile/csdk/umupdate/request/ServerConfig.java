package com.telnenor.mobile.csdk.umupdate.request;

/**
 * Where the SDK sends its requests: the update servers, tried in order, and the tracking servers.
 * Settings, given by the app that uses the SDK.
 */
public class ServerConfig {
    /**
     * Empty arrays, not null, until the app sets them, so a loop over either runs zero times.
     */
    public static String[] baseUrls = new String[0];
    public static String[] trackUrls = new String[0];
}
