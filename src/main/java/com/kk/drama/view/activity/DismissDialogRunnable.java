/*
 * Closes the page callback's toolsDialog when run; onOpenComment posts it with a delay after
 * showing that dialog.
 */
package com.kk.drama.view.activity;

class DismissDialogRunnable implements Runnable {
	final DramaReaderPageCallback callback;
	
	DismissDialogRunnable(DramaReaderPageCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// toolsDialog is non-null here, because onOpenComment assigns it before posting this
		// runnable.
		callback.toolsDialog.dismiss();
	}
}
