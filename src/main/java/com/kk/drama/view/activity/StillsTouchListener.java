/*
 * On touch-down it records the x position on the activity. On each move it computes a drag offset
 * from that point; at the first page dragging right, or at the last page dragging left, it shows
 * the title bar and marks its tag as shown.
 */
package com.kk.drama.view.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the title bar when the pager is dragged past its first or last page.
 */
class StillsTouchListener implements View.OnTouchListener {

	final StillsListActivity activity;

	StillsTouchListener(StillsListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activity.touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Horizontal drag distance divided by 3, e.g. 45 px gives 15.
			activity.dragOffset = (int) (event.getX() - activity.touchStartX) / 3;
			// The offset is truncated before dividing, so 32 px yields 10, which fails this test,
			// while 33 px yields 11 and shows the title. The last-page test mirrors this from -33
			// px onward.
			if (activity.currentPosition == 0 && activity.dragOffset > 10.0f) {
				Log.e("TAG", "right mOffset " + activity.dragOffset + " mStartx " + activity.touchStartX);
				if (activity.titleLayout.getVisibility() != View.VISIBLE) {
					activity.titleLayout.setVisibility(View.VISIBLE);
					activity.titleLayout.setTag(1);
				}
			}
			if (activity.currentPosition == activity.totalCount - 1 && activity.dragOffset < -10.0f) {
				Log.e("TAG", "left mOffset " + activity.dragOffset + " mStartx " + activity.touchStartX);
				if (activity.titleLayout.getVisibility() != View.VISIBLE) {
					activity.titleLayout.setVisibility(View.VISIBLE);
					activity.titleLayout.setTag(1);
				}
			}
			break;
		default:
			break;
		}
		// Returning false leaves the touch unconsumed, so the view still gets it for its own
		// handling.
		return false;
	}
}
