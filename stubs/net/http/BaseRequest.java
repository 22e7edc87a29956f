/*
 * Stand-in for the net.http library the request SDK is written against, which can't be had: a
 * small working replacement doing real HTTP with the JDK, with only the members the SDK calls.
 */
package net.http;

import org.json.JSONObject;

/**
 * A request: its method, its body as JSON, and its address with the parameters of a GET.
 */
public abstract class BaseRequest {
    public static final String GET = "GET";

    public abstract String getHttpMethod();

    public abstract JSONObject toJson();

    public abstract String toGetUrl();
}
