package com.kk.drama.util;

import android.content.Context;
import android.os.StrictMode;

/**
 * In debug mode, reports slow work on the main thread and leaked objects in the log.
 */
public class DebugHelper {
    private static boolean enabled = false;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * A thread policy covers only the calling thread; call this on the main thread after
     * setEnabled.
     */
    public static void init() {
        if (enabled) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
        }
    }

    public static void init(Context context) {
        // Nothing is installed while disabled, so setEnabled must come first.
        if (enabled) {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
            Logger.debug("debug checks on for " + context.getPackageName());
        }
    }
}
