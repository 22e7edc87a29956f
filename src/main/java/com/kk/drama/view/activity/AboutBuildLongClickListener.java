/*
 * Long-press handler for the about screen that appends the build tag from DeviceUtils to the
 * activity's info text.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.util.DeviceUtils;

class AboutBuildLongClickListener implements View.OnLongClickListener {

	final AboutActivity activity;

	AboutBuildLongClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		activity.infoView.append("build" + DeviceUtils.getBuildTag());
		// Returning false leaves the long press unconsumed.
		return false;
	}

}
