/*
 * Click handler on the recommendation list screen that opens the system settings through the
 * ACTION_SETTINGS intent, started from MainGoodMoreListActivity.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

	final MainGoodMoreListActivity activity;

	SettingsClickListener(MainGoodMoreListActivity mainGoodMoreListActivity) {
		this.activity = mainGoodMoreListActivity;
	}

	@Override
	public void onClick(View v) {
		// 直接跳转到系统设置页
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		activity.startActivity(intent);
	}
}
