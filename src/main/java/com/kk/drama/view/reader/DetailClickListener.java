/*
 * Forwards clicks on the title bar's right menu text to listener.onDetailClick. A dialog with no
 * listener skips the click.
 */
package com.kk.drama.view.reader;

import android.view.View;

class DetailClickListener implements View.OnClickListener {
	final ReaderToolbarDialog dialog;
	DetailClickListener(ReaderToolbarDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.listener!=null) {
			dialog.listener.onDetailClick();
		}
		
	}
}
