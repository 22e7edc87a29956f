/*
 * Main-thread handler that applies a ViewState, carried as the message object, to the list's state
 * view.
 */
package com.kk.drama.view.activity;

import android.os.Handler;
import android.os.Message;

import com.kk.drama.view.widget.MultiStateView.ViewState;

class GoodListHandler extends Handler {

	final MainGoodMoreListActivity activity;

	GoodListHandler(MainGoodMoreListActivity mainGoodMoreListActivity) {
		this.activity = mainGoodMoreListActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.obj instanceof ViewState) {
			activity.stateView.setViewState((ViewState) msg.obj);
			// After a state is applied, every pending callback and message is dropped, so no older
			// queued state can override it.
			activity.handler.removeCallbacksAndMessages(null);
		}
	}
}
