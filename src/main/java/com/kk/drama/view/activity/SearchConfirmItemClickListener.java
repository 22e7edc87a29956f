/*
 * Opens the detail screen for the tapped confirmed result. position indexes confirmList.list,
 * which lines up with the grid because the grid was given that same sorted list.
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchConfirmItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchConfirmItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DramaDetailActivity.start(activity, activity.confirmList.list.get(position).resId);
	}

}
