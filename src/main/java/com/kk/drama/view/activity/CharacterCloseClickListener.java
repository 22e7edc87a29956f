/*
 * Click handler that closes the character screen by finishing MainCharacterActivity.
 */
package com.kk.drama.view.activity;

import android.view.View;

class CharacterCloseClickListener implements View.OnClickListener {

	final MainCharacterActivity activity;

	CharacterCloseClickListener(MainCharacterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
