package com.kk.drama.config;

import android.content.pm.ApplicationInfo;

import com.kk.drama.KKDApp;

/**
 * Settings fixed when the application starts.
 */
public class AppConstants {
    /** Debug mode: logging and debug checks on; true in a debuggable build. */
    public static boolean DEBUG_MODE = false;

    /**
     * Needs KKDApp's context; until it runs, DEBUG_MODE stays false.
     */
    public static void init() {
        DEBUG_MODE = (KKDApp.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
