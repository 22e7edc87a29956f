package com.kk.drama.util;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {
    /** Host of the images whose address the server gives as a path. */
    static final String IMAGE_HOST = "http://api.drama.example";

    /** Completes an image path to a full address; a full address is kept. */
    public static String fullImageUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // "a/b.jpg" and "/a/b.jpg" both become IMAGE_HOST + "/a/b.jpg", without a doubled slash.
        return IMAGE_HOST + (url.startsWith("/") ? "" : "/") + url;
    }

    /** Text from the server as shown: paragraph and line tags become line breaks, &amp;nbsp; a space. */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // Paragraph joins become breaks before the remaining p tags are removed:
        // "<p>a</p><p>b</p>" gives "a\nb". Tags match in any case.
        return text.replaceAll("(?i)</p>\\s*<p>|<br\\s*/?>", "\n").replaceAll("(?i)</?p>", "")
                .replace("&nbsp;", " ").trim();
    }

    /** Names joined with spaces, e.g. the actors of a drama. */
    public static String format(List<String> names) {
        return names == null ? "" : TextUtils.join(" ", names);
    }

    public static long toLong(String s) {
        try {
            // Null or non-numeric text gives 0, the same as a real "0".
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The episode number in s; the first episode when s holds none. */
    public static int toEpisodeNumber(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            // Null or non-numeric text, e.g. "...", gives 1.
            return 1;
        }
    }
}
