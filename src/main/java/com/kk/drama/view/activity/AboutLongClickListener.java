/*
 * Returns false for every long click, so the click is never consumed and the view's default
 * long-press handling still runs.
 */
package com.kk.drama.view.activity;

import android.view.View;

class AboutLongClickListener implements View.OnLongClickListener {
	final AboutActivity activity;
	
	AboutLongClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View view) {
		return false;
	}
}
