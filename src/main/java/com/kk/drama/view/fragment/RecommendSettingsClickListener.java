/*
 * Click handler on the recommendation page's error view that opens the system Settings screen
 * through the platform ACTION_SETTINGS intent.
 */
package com.kk.drama.view.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class RecommendSettingsClickListener implements View.OnClickListener {
    final RecommendFragment fragment;

    RecommendSettingsClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        this.fragment.startActivity(intent);
    }
}
