/*
 * Opens the detail screen for the tapped suggestion. It reads resId from inputList.list at the
 * same position, which is the sorted order the adapter was given.
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchInputItemClickListener implements AdapterView.OnItemClickListener {

	final SearchActivity activity;

	SearchInputItemClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		DramaDetailActivity.start(activity, activity.inputList.list.get(position).resId);
	}

}
