package com.kk.drama.http;

import com.kk.drama.api.UserManager;
import com.kk.drama.model.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One request to the drama server. The answer is a map: "errno" ("0" when the server answered),
 * "content" (the body, or null), "Cookie" (a session token the server set) and "encrypt_data" (the
 * raw body, when an encrypted answer was asked for). The user's session token goes along as a
 * cookie.
 */
public class HttpSession {
    /**
     * Setting (system property) that replaces the scheme and host of the server's addresses, e.g.
     * "http://127.0.0.1:8080".
     */
    public static final String SERVER_PROPERTY = "drama.server";
    static final Pattern SERVER = Pattern.compile("^https?://api\\.drama\\.example(?=/)");

    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private boolean authRequired;
    private boolean encryptResponse;

    /** post: send the parameters as a form; otherwise in the address. */
    public HttpSession(boolean post) {
        this.post = post;
    }

    /** An address of the drama server, pointed at the server the setting names. */
    public static String rewrite(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && url != null) {
            // quoteReplacement takes a "$" or "\" in the setting literally.
            return SERVER.matcher(url).replaceFirst(Matcher.quoteReplacement(server));
        }
        return url;
    }

    public void addParam(String name, String value) {
        // A later value for the same name replaces the earlier one; the first insertion order is
        // kept.
        params.put(name, value);
    }

    public void addParams(Map<String, String> values) {
        params.putAll(values);
    }

    /** Encodes the parameters with StreamHelper, as login requests are sent. */
    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public void setEncryptResponse(boolean encryptResponse) {
        this.encryptResponse = encryptResponse;
    }

    public Map<String, Object> send(String url, boolean useCaches) {
        Map<String, Object> result = new HashMap<String, Object>();
        try {
            String query = encode(params);
            if (authRequired) {
                // The whole encoded query becomes one parameter "data": StreamHelper.enc of its
                // UTF-8 bytes, Base64 without line breaks, URL-encoded.
                query = "data=" + URLEncoder.encode(Base64Codec.encode(StreamHelper.enc(query.getBytes(StandardCharsets.UTF_8))), "UTF-8");
            }
            String address = rewrite(url);
            // In the address only for GET, joined with "&" when the address already has a query.
            if (!post && query.length() > 0) {
                address += (address.contains("?") ? "&" : "?") + query;
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            // 10 seconds to connect, 15 seconds between reads.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setUseCaches(useCaches);
            UserInfo user = UserManager.getInstance().getUser();
            // An empty session token is not sent.
            if (user != null && user.cookie != null && user.cookie.length() > 0) {
                conn.setRequestProperty("Cookie", user.cookie);
            }
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            byte[] body;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream; with a non-empty buffer it never
                // returns 0.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                body = bytes.toByteArray();
            } finally {
                conn.disconnect();
            }
            // "0" only when the whole body was read; any failure, including an error status that
            // makes getInputStream throw, gives "-1", null content and no Cookie.
            result.put("errno", "0");
            result.put("content", new String(body, StandardCharsets.UTF_8));
            result.put("Cookie", conn.getHeaderField("Set-Cookie"));
            if (encryptResponse) {
                result.put("encrypt_data", body);
            }
        } catch (Exception e) {
            result.put("errno", "-1");
            result.put("content", null);
        }
        return result;
    }

    private static String encode(Map<String, String> values) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            // Parameters with a null value are left out entirely.
            if (e.getValue() == null) {
                continue;
            }
            // Form encoding: a space becomes "+", e.g. {"a":"x y","b":null} gives "a=x+y".
            sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }
}
