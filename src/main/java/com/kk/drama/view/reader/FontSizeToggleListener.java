/*
 * Toggles the op bar's child 1 panel. The episode button is reset to the theme text color first,
 * so it never stays highlighted. If child 1 is already visible, the bar is hidden and the icon
 * returns to normal. Otherwise the bar flips to child 1 and the icon shows as pressed.
 */
package com.kk.drama.view.reader;

import android.view.View;

import com.kookong.drama.R;

class FontSizeToggleListener implements View.OnClickListener {
	final ReaderToolbarDialog dialog;
	FontSizeToggleListener(ReaderToolbarDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.episodeButton.setTextColor(ThemeManager.getInstance().getCurrent().getTextColor());
		if (dialog.opBar.getVisibility() == View.VISIBLE
				&& dialog.opBar.getDisplayedChild() == 1) {
			
			dialog.opBar.setVisibility(View.INVISIBLE);
			dialog.fontSizeButton.setImageResource(R.drawable.plot_font_icon_normal);
		} else {
			dialog.opBar.setVisibility(View.VISIBLE);
			dialog.opBar.setDisplayedChild(1);
			dialog.fontSizeButton.setImageResource(R.drawable.plot_font_icon_presseed);
		}
	}
}
