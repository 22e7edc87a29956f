/*
 * Opens the reader for the tapped episode of the activity's drama. List positions start at zero
 * and episode numbers at one, so position 0 opens episode "1".
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.widget.AdapterView;

class EpisodeItemClickListener implements AdapterView.OnItemClickListener {

	final EpiChooseActivity activity;

	EpisodeItemClickListener(EpiChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> p, View v, int pos, long id) {
		DramaReaderActivity.start(activity.dramaDetail,
				String.valueOf(pos + 1), activity);
	}
}
