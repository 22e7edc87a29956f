/*
 * Leaves reply mode when a touch ends while a reply target is set. It empties the box, discarding
 * any draft, restores the default hint, moves focus off the box, resets both indices and hides the
 * keyboard. The touch is consumed only in that case; otherwise it passes on.
 */
package com.kk.drama.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.kk.drama.util.DeviceUtils;

/**
 * Cancel the reply status.
 */
class TitbitsResetReplyTouchListener implements View.OnTouchListener {

	final TitbitsDetailActivity activity;

	TitbitsResetReplyTouchListener(TitbitsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			if (activity.commentIndex != -1) {
				activity.commentEdit.setText("");
				activity.commentEdit.setHint("我也说一句");
				activity.lineView.requestFocusFromTouch();
				activity.commentIndex = -1;
				activity.replyIndex = -1;
				DeviceUtils.hideKeyboard(activity, activity.commentEdit);
				return true;
			}
		}
		return false;
	}
}
