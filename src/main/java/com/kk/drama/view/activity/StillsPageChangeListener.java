/*
 * Tracks paging in the stills viewer. Selecting a page stores its index on the activity and
 * updates the title with the 1-based number. At construction it reads the pager's private
 * edge-effect fields by reflection, and each scroll event then finishes both effects and shrinks
 * them to nothing.
 */
package com.kk.drama.view.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v4.widget.EdgeEffectCompat;

import java.lang.reflect.Field;

class StillsPageChangeListener implements OnPageChangeListener {

	final StillsListActivity activity;
	private EdgeEffectCompat leftEdge;
	private EdgeEffectCompat rightEdge;
	int initialTag;

	public StillsPageChangeListener(StillsListActivity activity) {
		this.activity = activity;
		// Tag of the title bar: 0 = hidden, 1 = shown
		initialTag = (Integer) activity.titleLayout.getTag();

		try {
			// getDeclaredField looks only at the pager's exact runtime class. If the fields are
			// not found there, the exception is printed and both edges stay null, which turns
			// onPageScrolled into a no-op.
			Field leftEdgeField = activity.pager.getClass().getDeclaredField("mLeftEdge");
			Field rightEdgeField = activity.pager.getClass().getDeclaredField("mRightEdge");
			if (leftEdgeField != null && rightEdgeField != null) {
				leftEdgeField.setAccessible(true);
				rightEdgeField.setAccessible(true);
				leftEdge = (EdgeEffectCompat) leftEdgeField.get(activity.pager);
				rightEdge = (EdgeEffectCompat) rightEdgeField.get(activity.pager);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// This we could know where we are.
	@Override
	public void onPageSelected(int position) {
		activity.currentPosition = position;
		// Titles are 1-based, e.g. page index 0 shows as 1.
		activity.updateTitle(activity.currentPosition + 1);
	}

	// Suppresses the overscroll glow at both ends of the pager.
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (leftEdge == null || rightEdge == null)
			return;
		leftEdge.finish();
		rightEdge.finish();
		leftEdge.setSize(0, 0);
		rightEdge.setSize(0, 0);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
