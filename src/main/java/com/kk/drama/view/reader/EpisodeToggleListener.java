/*
 * Toggles the op bar's child 0 panel. On first use it builds the episode grid's adapter. If child
 * 0 is already showing, the bar is hidden and the episode button goes back to the theme text
 * color. Otherwise the bar shows child 0 and the button is highlighted. The font icon is reset
 * first on every click.
 */
package com.kk.drama.view.reader;

import android.view.View;

import com.kookong.drama.R;

class EpisodeToggleListener implements View.OnClickListener {
	final ReaderToolbarDialog dialog;
	EpisodeToggleListener(ReaderToolbarDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.fontSizeButton.setImageResource(R.drawable.plot_font_icon_normal);
		if(dialog.episodeGrid.getAdapter()==null) {
			dialog.setupEpisodeGrid(dialog.detail);
		}
		if (dialog.opBar.getVisibility() == View.VISIBLE
				&& dialog.opBar.getDisplayedChild() == 0) {
			dialog.opBar.setVisibility(View.INVISIBLE);
			dialog.episodeButton.setTextColor(ThemeManager.getInstance().getCurrent().getTextColor());
		} else {
			dialog.opBar.setVisibility(View.VISIBLE);
			dialog.opBar.setDisplayedChild(0);
			// The highlight uses the same ARGB value as dayTheme's right text and border colors.
			dialog.episodeButton.setTextColor(0xfff35379);
		}
	}
}
