/*
 * Stand-in for the native stream cipher library the app ships with, which can't be had here: it
 * encrypts with the JDK's AES, keyed by a digest of the app key given to init. The stand-in drama
 * server decrypts with it to check a request's "ek".
 */
package com.kk.drama.http;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StreamHelper {
    private static SecretKeySpec key;

    /** Returns 0 when the key is set, -1 when it can't be. */
    public static int init(Context context, String appKey) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(appKey.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    public static byte[] enc(byte[] plain) {
        return run(Cipher.ENCRYPT_MODE, plain);
    }

    public static byte[] dec(byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    private static byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException("StreamHelper is not initialised or the data is not its own", e);
        }
    }
}
