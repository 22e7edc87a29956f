/*
 * On a finger-down that reaches the root view, it closes the op bar, resets the font icon and
 * episode button, and dismisses the dialog. It returns true only for ACTION_DOWN.
 */
package com.kk.drama.view.reader;

import android.view.MotionEvent;
import android.view.View;

import com.kookong.drama.R;

class ToolbarTouchListener implements View.OnTouchListener {
	final ReaderToolbarDialog dialog;
	ToolbarTouchListener(ReaderToolbarDialog dialog) {
		this.dialog=dialog;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dialog.opBar.setVisibility(View.INVISIBLE);
			dialog.fontSizeButton.setImageResource(R.drawable.plot_font_icon_normal);
			dialog.episodeButton.setTextColor(ThemeManager.getInstance().getCurrent().getTextColor());
			dialog.dismiss();
			return true;
		}
		return false;
	}
}
