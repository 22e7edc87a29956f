/*
 * Forwards clicks on the toolbar's back button to listener.onBackClick. A dialog built with a null
 * listener ignores the click.
 */
package com.kk.drama.view.reader;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ReaderToolbarDialog dialog;
	BackClickListener(ReaderToolbarDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.listener!=null) {
			dialog.listener.onBackClick();
		}
	}
}
