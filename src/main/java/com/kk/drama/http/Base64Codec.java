/*
 * Base64 text from Android's codec; NO_WRAP leaves out line breaks.
 */
package com.kk.drama.http;

import android.util.Base64;

public class Base64Codec {
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
