/*
 * Test screen action that opens the drama detail screen for the id typed into the test field. The
 * text is not trimmed, so spaces alone count as an id and skip the fallback.
 */
package com.kk.drama.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.kookong.drama.R;

class TestDramaDetailClickListener implements View.OnClickListener {

	final MainTestActivity activity;

	TestDramaDetailClickListener(MainTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String id = ((TextView) activity.findViewById(R.id.test_dramaId)).getText().toString();
		if (!TextUtils.isEmpty(id)) {
			DramaDetailActivity.start(activity, id);
		} else {
			// Fall back to a fixed drama id when none is entered
			DramaDetailActivity.start(activity, "KS0iLWM=");
		}
	}

}
