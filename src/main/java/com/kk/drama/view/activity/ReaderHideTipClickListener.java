/*
 * Dismisses the reader's user guide: it records SHOW_USER_GUIDE as false in PreferenceStore, then
 * removes the guide view from the layout with GONE.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.config.PrefKeys;
import com.kk.drama.util.PreferenceStore;

class ReaderHideTipClickListener implements View.OnClickListener {

	final DramaReaderActivity activity;

	ReaderHideTipClickListener(DramaReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PreferenceStore.getInstance().putBoolean(PrefKeys.SHOW_USER_GUIDE, false);
		activity.userGuideView.setVisibility(View.GONE);
	}
}
