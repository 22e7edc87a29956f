/*
 * Test screen action that opens MainActivity on click, starting it from the test activity without
 * finishing that activity.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.view.View;

class TestOpenHomeClickListener implements View.OnClickListener {

	final MainTestActivity activity;

	TestOpenHomeClickListener(MainTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}

}
