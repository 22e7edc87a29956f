/*
 * View helpers built on the application's resources: dp to pixel conversion, layout inflation with
 * no parent, and state-list drawables.
 */
package com.kk.drama.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.kk.drama.KKDApp;

public class UiUtils {
    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and 1 dp at density 1.5
        // gives 2.
        return Math.round(dp * KKDApp.getContext().getResources().getDisplayMetrics().density);
    }

    public static View inflate(int layoutRes, Context context) {
        return LayoutInflater.from(context).inflate(layoutRes, null);
    }

    /**
     * A drawable that shows the first image while disabled, the second while pressed and the third
     * otherwise.
     */
    public static Drawable createSelector(int disabled, int pressed, int normal) {
        Resources res = KKDApp.getContext().getResources();
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{-android.R.attr.state_enabled}, res.getDrawable(disabled));
        selector.addState(new int[]{android.R.attr.state_pressed}, res.getDrawable(pressed));
        // States are tried in the order added, so disabled wins over pressed. The empty state set,
        // added last, matches anything left.
        selector.addState(new int[]{}, res.getDrawable(normal));
        return selector;
    }
}
