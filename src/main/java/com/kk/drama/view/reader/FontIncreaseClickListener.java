/*
 * Asks the listener to enlarge the font. Only a returned size of exactly 24 disables this button,
 * and the decrease button is re-enabled every time.
 */
package com.kk.drama.view.reader;

import android.view.View;

class FontIncreaseClickListener implements View.OnClickListener {
	final ReaderToolbarDialog dialog;
	FontIncreaseClickListener(ReaderToolbarDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.listener!=null) {
			if(dialog.listener.changeFontSize(true) == 24){
				dialog.fontIncreaseButton.setEnabled(false);
			}
			dialog.fontDecreaseButton.setEnabled(true);
		}
	}
}
