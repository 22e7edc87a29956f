/*
 * Applies ViewState messages to the titbit screen's state view. It then drops every callback and
 * message still queued on the activity's handler, so older pending states are discarded; messages
 * with other payloads are ignored.
 */
package com.kk.drama.view.activity;

import android.os.Handler;
import android.os.Message;

import com.kk.drama.view.widget.MultiStateView.ViewState;

class TitbitsStateHandler extends Handler {

	final TitbitsDetailActivity activity;

	TitbitsStateHandler(TitbitsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof ViewState) {
			activity.multiStateView.setViewState((ViewState) msg.obj);
			activity.handler.removeCallbacksAndMessages(null);
		}
	}
}
