/*
 * Opens the system Settings screen from the news detail screen when the view is clicked, by
 * starting an activity for Settings.ACTION_SETTINGS.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 设置界面
 */
class TitbitsSettingsClickListener implements View.OnClickListener {
    final TitbitsDetailActivity activity;

    TitbitsSettingsClickListener(TitbitsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }
}
