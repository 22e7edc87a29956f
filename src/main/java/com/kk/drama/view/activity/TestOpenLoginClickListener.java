/*
 * Test screen action that opens LoginActivity on click, starting it from the test activity without
 * finishing that activity.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.view.View;

class TestOpenLoginClickListener implements View.OnClickListener {

	final MainTestActivity activity;

	TestOpenLoginClickListener(MainTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

}
