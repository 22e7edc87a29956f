/*
 * Click handler on the comment list screen that launches the system Settings screen through the
 * platform ACTION_SETTINGS intent; the clicked view itself is not read.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class CommentSettingsClickListener implements View.OnClickListener {

    final CommentListActivity activity;

    CommentSettingsClickListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        activity.startActivity(intent);
    }

}
