package com.kk.drama.view.reader;

import android.view.View;

/**
 * Only forwards the request. Recolouring is left to the listener's side.
 */
class NightModeClickListener implements View.OnClickListener {
	final ReaderToolbarDialog dialog;
	NightModeClickListener(ReaderToolbarDialog iReaderToolbarDialog) {
		this.dialog=iReaderToolbarDialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.listener!=null) {
			dialog.listener.toggleNightMode();
		}
	}
}
