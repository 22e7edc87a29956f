/*
 * Stand-in for the net.http library the request SDK is written against, which can't be had: a
 * small working replacement doing real HTTP with the JDK, with only the members the SDK calls.
 */
package net.http;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests with the headers set and reads the JSON answer into the given class.
 */
public class RequestClient {
    private static final ObjectMapper MAPPER = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    private Map<String, String> headers = new HashMap<String, String>();

    public RequestClient setHeader(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /** The answer, or null when the server can't be reached or answers no such JSON. */
    public <T> T execute(BaseRequest request, Class<T> type) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(request.toGetUrl()).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(request.getHttpMethod());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (!BaseRequest.GET.equals(request.getHttpMethod())) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(request.toJson().toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = conn.getInputStream()) {
                return MAPPER.readValue(in, type);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
