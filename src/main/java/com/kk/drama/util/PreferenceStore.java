/*
 * Wraps one private SharedPreferences file, "drama_prefs", behind a singleton made on first use,
 * with getters that take defaults and setters that save with apply().
 */
package com.kk.drama.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.kk.drama.KKDApp;

/**
 * The app's preferences; a string array is kept as one comma-joined string.
 */
public class PreferenceStore {
    private static PreferenceStore instance;
    private final SharedPreferences prefs;

    private PreferenceStore() {
        prefs = KKDApp.getContext().getSharedPreferences("drama_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }

    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public void putInt(String key, int value) {
        // apply() saves in the background, so the value is readable right away but may reach disk
        // later.
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Returns an empty array when nothing is stored. */
    public String[] getStringArray(String key) {
        String joined = prefs.getString(key, "");
        // Values containing commas split apart: storing {"a,b"} reads back as {"a","b"}. An array
        // holding only one empty string joins to "", so it reads back as an empty array.
        return TextUtils.isEmpty(joined) ? new String[0] : joined.split(",");
    }

    public void putStringArray(String key, String[] values) {
        prefs.edit().putString(key, TextUtils.join(",", values)).apply();
    }
}
