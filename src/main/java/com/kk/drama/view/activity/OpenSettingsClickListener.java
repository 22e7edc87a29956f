/*
 * Opens the system settings screen when clicked, using the standard Settings.ACTION_SETTINGS
 * intent started from the look-more activity.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class OpenSettingsClickListener implements
		View.OnClickListener {

	final MainLookMoreListActivity activity;

	OpenSettingsClickListener(MainLookMoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		activity.startActivity(intent);
	}
}
