/*
 * Forwards night-button clicks to listener.toggleNightMode. It changes no theme state itself and
 * does nothing without a listener.
 */
package com.kk.drama.view.reader;

import android.view.View;

class NightModeClickListener implements View.OnClickListener {
	final ReaderToolbarDialog dialog;
	NightModeClickListener(ReaderToolbarDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		if(dialog.listener!=null) {
			dialog.listener.toggleNightMode();
		}
	}
}
