/*
 * Writes to the Android log under one fixed tag. Debug and info lines are dropped until
 * setEnabled(true), while error logs with no check.
 */
package com.kk.drama.util;

import android.util.Log;

/**
 * The app's log; debug and info lines are written only while enabled.
 */
public class Logger {
    private static final String TAG = "KKDrama";
    private static boolean enabled = false;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void debug(String msg) {
        if (enabled) {
            // String.valueOf turns a null message into the text "null" instead of passing null to
            // Log.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
