/*
 * Asks the listener to shrink the font. Only a returned size of exactly 15 disables this button,
 * and the increase button is re-enabled every time.
 */
package com.kk.drama.view.reader;

import android.view.View;

class FontDecreaseClickListener implements View.OnClickListener {
	final ReaderToolbarDialog dialog;
	FontDecreaseClickListener(ReaderToolbarDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.listener!=null) {
			if(dialog.listener.changeFontSize(false)==15){
				dialog.fontDecreaseButton.setEnabled(false);
			}
			dialog.fontIncreaseButton.setEnabled(true);
		}
	}
}
