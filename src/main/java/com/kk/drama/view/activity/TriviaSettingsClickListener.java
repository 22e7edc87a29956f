/*
 * Opens the system Settings screen from the trivia list screen when the view is clicked, by
 * starting a Settings.ACTION_SETTINGS intent.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * 设置界面
 */
class TriviaSettingsClickListener implements View.OnClickListener {
    final TriviaListActivity activity;

    TriviaSettingsClickListener(TriviaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }
}
