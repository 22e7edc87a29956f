/*
 * Sends one request through a new HttpSession and turns the reply map into an ApiResult. execute
 * does the work, and requestJson and requestTyped call it with both flags off. The reply content
 * is a JSON array of code, message and an optional data element. The clazz argument picks how that
 * data element is parsed, and toList copies the array for the Object.class case.
 */
package com.kk.drama.http;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApiRequest {
    /**
     * Transforms JSONArray to List.
     *
     * @param array the JSONArray
     * @return List
     * @throws JSONException
     */
    public static <T> List<T> toList(JSONArray array) throws JSONException {
        // Copies elements in order with an unchecked cast, so a wrong T only shows up when the
        // caller reads an element.
        int size = array.length();
        List<T> list = new ArrayList<T>(size);
        for (int i = 0; i < size; i++) {
            list.add((T) array.get(i));
        }
        return list;
    }

    /**
     * Request without specific data type
     */
    public static ApiResult<JSONObject> requestJson(String uri, Map<String, String> params) throws JSONException {
        return execute(uri, params, null, false, false);
    }

    /**
     * Request whose data is parsed into the given type
     */
    public static <T> ApiResult requestTyped(String uri, Map<String, String> params, Object clazz) throws JSONException {
        return execute(uri, params, clazz, false, false);
    }

    /**
     * Sends the request and parses the response data according to the given type
     */
    public static <T> ApiResult execute(String action, Map<String, String> params, Object clazz, boolean encode, boolean decode)
            throws JSONException {
        HttpSession session = new HttpSession(true);
        session.setAuthRequired(encode);
        session.setEncryptResponse(decode);

        if (params != null) {
            session.addParams(params);
        }

        Map result = session.send(action, false);

        ApiResult r;
        // errno "0" means the transport succeeded, and the server's own status is then read from
        // the array: content [1,"ok","{...}"] gives code 1 and message "ok".
        if (result.get("errno").equals("0")) {
            String content = (String) result.get("content");
            JSONArray arr = new JSONArray(content);

            r = new ApiResult();
            r.code = arr.getInt(0);
            r.message = arr.getString(1);

            String cookie = (String) result.get("Cookie");
            if (cookie != null) {
                r.cookie = cookie;
            }

            if (r.isSuccess()) {
                String dataStr = "";
                // Data is optional: a success reply such as [1,"ok"] leaves dataStr empty.
                if (arr.length() > 2) {
                    dataStr = arr.getString(2);
                }

                // With no clazz, data becomes a JSONObject, or an empty string when there is no
                // data element.
                if (clazz == null) {
                    r.data = (dataStr.length() > 0) ? new JSONObject(dataStr) : "";
                } else if (clazz == Object.class) {
                    // Object.class keeps every element after the message: [1,"ok",5,"x"] gives
                    // [5,"x"] as a view of the copied list.
                    List<Object> ls = toList(arr);
                    r.data = ls.subList(2, ls.size());
                } else if (clazz instanceof Class) {
                    Class cls = (Class) clazz;
                    // Extra JSON fields are ignored instead of failing the read; the setting is
                    // applied to the mapper that JacksonHolder returns.
                    JacksonHolder.instance().mapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                    r.data = JacksonHolder.instance().mapper().readValue(dataStr, cls);
                } else if (clazz instanceof TypeReference) {
                    TypeReference tr = (TypeReference) clazz;
                    // A single value where a collection is expected is read as a one-element
                    // array.
                    JacksonHolder.instance().mapper().configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
                    r.data = JacksonHolder.instance().mapper().readValue(dataStr, tr);
                }

                // keep the encrypted response data
                if (decode) {
                    r.encryptData = (byte[]) result.get("encrypt_data");
                }
            }
        } else {
            // On a transport failure the result gets code 0, with content as the message, or the
            // default message when content is null.
            r = ApiResult.fail(0, (String) result.get("content"));
        }

        return r;
    }
}
