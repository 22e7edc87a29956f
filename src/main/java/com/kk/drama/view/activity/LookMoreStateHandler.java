/*
 * Applies ViewState messages to the look-more screen's state view. It then drops every callback
 * and message still queued on the activity's handler, so older pending states are discarded;
 * messages with other payloads are ignored.
 */
package com.kk.drama.view.activity;

import android.os.Handler;
import android.os.Message;

import com.kk.drama.view.widget.MultiStateView.ViewState;

class LookMoreStateHandler extends Handler {

	final MainLookMoreListActivity activity;

	LookMoreStateHandler(MainLookMoreListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof ViewState) {
			activity.stateView.setViewState((ViewState) msg.obj);
			activity.handler.removeCallbacksAndMessages(null);
		}
	}
}
