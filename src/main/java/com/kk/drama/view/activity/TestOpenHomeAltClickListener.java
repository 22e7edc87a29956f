/*
 * Test screen action that starts MainActivity from the test activity when clicked, without
 * finishing the test activity.
 */
package com.kk.drama.view.activity;

import android.content.Intent;
import android.view.View;

class TestOpenHomeAltClickListener implements View.OnClickListener {

	final MainTestActivity activity;

	TestOpenHomeAltClickListener(MainTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, MainActivity.class);
		activity.startActivity(intent);
	}

}
