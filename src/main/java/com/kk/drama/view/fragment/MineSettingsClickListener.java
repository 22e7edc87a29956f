/*
 * Click handler that opens the system Settings screen through Settings.ACTION_SETTINGS, started
 * with the Mine fragment's startActivity.
 */
package com.kk.drama.view.fragment;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class MineSettingsClickListener implements View.OnClickListener {
    final MineFragment mineFragment;

    MineSettingsClickListener(MineFragment fragment) {
        mineFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent it = new Intent(Settings.ACTION_SETTINGS);
        mineFragment.startActivity(it);
    }
}
