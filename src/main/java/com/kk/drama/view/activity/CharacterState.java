/*
 * Per-character state kept by MainCharacterActivity: whether the saved vote has been loaded, the
 * current vote and the character's data. New instances start unchecked, unloaded and unvoted.
 */
package com.kk.drama.view.activity;

import com.kookong.app.data.yueju.DramaDetailData.CharInfo;

class CharacterState {

	public boolean checked;
	public boolean loaded;
	public int voteState; // 0: 没评价过; 1: 赞过; 2: 踩过
	public CharInfo charInfo;
	final MainCharacterActivity owner;

	public CharacterState(MainCharacterActivity mainCharacterActivity) {
		owner = mainCharacterActivity;
		checked = false;
		loaded = false;
		voteState = 0;
	}
}
