/*
 * Flips the title bar between shown and hidden on each tap, keeping its tag in step: tag 0 becomes
 * VISIBLE with tag 1, and any other value becomes INVISIBLE with tag 0. The tag must hold an
 * Integer.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.view.lib.photoview.PhotoViewAttacher.OnViewTapListener;

/**
 * Toggles the title bar when the photo is tapped.
 */
class StillsViewTapListener implements OnViewTapListener {

	final StillsListActivity activity;

	StillsViewTapListener(StillsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onViewTap(View view, float x, float y) {
		if ((Integer) activity.titleLayout.getTag() == 0) {
			activity.titleLayout.setVisibility(View.VISIBLE);
			activity.titleLayout.setTag(1);
		} else {
			activity.titleLayout.setVisibility(View.INVISIBLE);
			activity.titleLayout.setTag(0);
		}
	}

}
