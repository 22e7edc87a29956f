/*
 * Click handler for one episode cell, holding that cell's 1-based episode number. It reports the
 * choice through the dialog, then redraws the grid so the read colors update.
 */
package com.kk.drama.view.reader;

import android.view.View;

class EpisodeItemClickListener implements View.OnClickListener {
	final EpisodeGridAdapter adapter;
	private final int position;
	EpisodeItemClickListener(EpisodeGridAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.onEpisodeChosen(position);
		adapter.notifyDataSetChanged();
		
	}

}
