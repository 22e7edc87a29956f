/*
 * Routes reader menu actions to DramaReaderActivity: toggling night mode, changing font size,
 * going back, choosing an episode and opening comments.
 */
package com.kk.drama.view.activity;

import com.kk.drama.view.reader.ReaderActionListener;
import com.kk.drama.view.reader.ThemeManager;

public class DramaReaderControlListener implements
		ReaderActionListener {

	final DramaReaderActivity activity;

	public DramaReaderControlListener(DramaReaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void toggleNightMode() {
		// The theme is switched first so that applyTheme and the page refresh pick up the new one;
		// page state is reset before the page view refreshes.
		ThemeManager.getInstance().toggleTheme();
		activity.dramaMenu.applyTheme();
		activity.dramaMenu.hide();
		activity.episodes.resetPageState();
		activity.pageView.refresh();
	}

	@Override
	public int changeFontSize(boolean increase) {
		// The episode returns the resulting size, which goes back to the caller after the page
		// view has been refreshed.
		int size = activity.episodes.refreshPages(increase);
		activity.pageView.refresh();
		return size;
	}

	@Override
	public void onBackClick() {
		activity.finish();
	}

	@Override
	public void onEpisodeSelected(int cn) {
		activity.loadEpisode(cn);
	}

	@Override
	public void onDetailClick() {
		activity.openComments();
	}

}
