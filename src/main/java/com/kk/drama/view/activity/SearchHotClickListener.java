/*
 * Opens the detail screen for one hot-search entry. The position is fixed at construction, but the
 * list is read from the static field at click time.
 */
package com.kk.drama.view.activity;

import android.view.View;

class SearchHotClickListener implements View.OnClickListener {

	private int position;
	final SearchActivity activity;

	public SearchHotClickListener(SearchActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		DramaDetailActivity.start(activity, SearchActivity.hotList.list.get(position).resId);
	}
}
