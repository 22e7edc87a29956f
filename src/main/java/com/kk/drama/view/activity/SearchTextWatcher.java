/*
 * Drives live search from the text field: after each edit, the trimmed text decides which panel is
 * shown. Text that is non-empty after trimming triggers a search and swaps the first layout for
 * the result list; empty or whitespace-only text swaps them back.
 */
package com.kk.drama.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

	final SearchActivity activity;

	SearchTextWatcher(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		String str = s.toString().trim();
		if (!TextUtils.isEmpty(str)) {
			activity.resultList.setVisibility(View.VISIBLE);
			activity.searchDrama(str);
			// INVISIBLE keeps the first layout's space in the layout, unlike the GONE used for the
			// result list below.
			activity.firstLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.firstLayout.setVisibility(View.VISIBLE);
			activity.resultList.setVisibility(View.GONE);
		}
	}
}
