/*
 * Supplies the common parts of an SDK request. getHeaders returns a new map on each call, asking
 * for JSON. buildUrl appends the parameters to a base address, sorted by key through a TreeMap so
 * one map always gives the same query, with keys and values form-encoded as UTF-8.
 */
package com.telnenor.mobile.csdk.umupdate.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RequestUtils {
    /** The headers every request of the SDK carries. */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Accept", "application/json");
        headers.put("User-Agent", "umupdate-sdk");
        return headers;
    }

    /** The base address with the parameters as its query, in the order of their names. */
    public static String buildUrl(String baseUrl, Map<String, Object> params) {
        StringBuilder url = new StringBuilder(baseUrl);
        // A base that already carries a query joins it with '&'. For example, "h/a?x=1" with {b=2,
        // a=1} gives "h/a?x=1&a=1&b=2", since a sorts before b.
        String separator = baseUrl.contains("?") ? "&" : "?";
        try {
            for (Map.Entry<String, Object> param : new TreeMap<String, Object>(params).entrySet()) {
                url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                separator = "&";
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.toString();
    }
}
