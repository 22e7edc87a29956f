/*
 * Callbacks invoked by the toolbar dialog's listeners.
 */
package com.kk.drama.view.reader;

public interface ReaderActionListener {

	void toggleNightMode();

	/**
	 * Returns the resulting font size, which the font buttons compare against 15 and 24.
	 */
	int changeFontSize(boolean increase);

	void onEpisodeSelected(int episode);

	void onBackClick();


	void onDetailClick();
	
}
