/*
 * Static helpers that read device facts through the application context: the screen size, soft
 * keyboard control, a device id and the app's build tag. When the system gives no ANDROID_ID,
 * getDeviceId falls back to a random UUID stored under "device_id" in PreferenceStore, so later
 * calls return the same value.
 */
package com.kk.drama.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.kk.drama.KKDApp;

import java.util.UUID;

public class DeviceUtils {
    /** [0] is the width and [1] the height of the screen, in pixels. */
    public static int[] getScreenSize() {
        DisplayMetrics dm = KKDApp.getContext().getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    public static void hideKeyboard(Context context, EditText edit) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * The system's id for this device; where it has none, an id made once and kept.
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(KKDApp.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // With no ANDROID_ID, a stored id is reused. Only a call that finds none stored makes a
        // UUID and keeps it as a one-element array. A UUID has no commas, so it reads back whole
        // from the comma-joined store.
        if (TextUtils.isEmpty(id)) {
            String[] kept = PreferenceStore.getInstance().getStringArray("device_id");
            if (kept.length > 0) {
                return kept[0];
            }
            id = UUID.randomUUID().toString();
            PreferenceStore.getInstance().putStringArray("device_id", new String[]{id});
        }
        return id;
    }

    /** The app's version name and build number, e.g. "1.0-1". */
    public static String getBuildTag() {
        Context context = KKDApp.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName + "-" + info.versionCode;
        } catch (Exception e) {
            return "";
        }
    }
}
