/*
 * Opens the system Settings screen when clicked, using the standard settings intent and starting
 * it from the detail activity.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class DramaDetailSettingsListener implements View.OnClickListener {
	final DramaDetailActivity activity;
	
	DramaDetailSettingsListener(DramaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		activity.startActivity(intent);
	}
	
}
