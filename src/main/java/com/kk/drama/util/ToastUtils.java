/*
 * Shows a short toast using the application context, needing no activity.
 */
package com.kk.drama.util;

import android.widget.Toast;

import com.kk.drama.KKDApp;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(KKDApp.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
