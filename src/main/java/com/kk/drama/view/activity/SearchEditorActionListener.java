/*
 * Runs the confirmed search with the field's text when the keyboard's search action fires; other
 * action ids are ignored. Returning false leaves the action unconsumed, so default handling still
 * runs.
 */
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
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			activity.loadConfirmList(v.getText().toString());
		}
		return false;
	}

}
