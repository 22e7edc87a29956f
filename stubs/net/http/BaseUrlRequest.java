/*
 * Stand-in for the net.http library the request SDK is written against, which can't be had: a
 * small working replacement doing real HTTP with the JDK, with only the members the SDK calls.
 */
package net.http;

/**
 * A request sent to a base address that can be changed.
 */
public abstract class BaseUrlRequest extends BaseRequest {
    protected String baseUrl;

    public BaseUrlRequest(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBaseUrl(String url) {
        baseUrl = url;
    }
}
