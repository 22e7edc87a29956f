/*
 * Click handler for the network-settings text on the error view. It starts the system Settings
 * screen through ACTION_SETTINGS from PlayFragment.
 */
package com.kk.drama.view.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class PlayErrorSettingClickListener implements View.OnClickListener {
    final PlayFragment playFragment;

    PlayErrorSettingClickListener(PlayFragment fragment) {
        playFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(Settings.ACTION_SETTINGS);
        playFragment.startActivity(it);
    }
}
