/*
 * Holds one still together with per-item flags; a new item starts not loaded, not zoomed and at
 * position 0.
 */
package com.kk.drama.view.activity;

import com.kookong.app.data.yueju.StillsData.Stills;

class StillsItem {

	final StillsListActivity activity;
	public Stills still;
	public boolean loaded;
	public int position;
	public boolean zoomed;

	public StillsItem(StillsListActivity activity, Stills still) {
		this.activity = activity;
		this.still = still;
		this.loaded = false;
		this.position = 0;
		this.zoomed = false;
	}
}
