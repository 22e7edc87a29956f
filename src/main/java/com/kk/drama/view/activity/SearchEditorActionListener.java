package com.kk.drama.view.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

	final SearchActivity activity;

	SearchEditorActionListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int arg1, KeyEvent arg2) {
		// Only the search action triggers loading; returning false lets the editor apply its
		// default handling.
		if (arg1 == EditorInfo.IME_ACTION_SEARCH) {
			activity.loadSuggestions(v.getText().toString());
		}
		return false;
	}

}
