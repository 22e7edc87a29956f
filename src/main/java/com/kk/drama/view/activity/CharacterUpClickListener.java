/*
 * Handles the up-vote (花) button for the character at the activity's current position, mirroring
 * the down-vote handler. With a loaded state and a live connection it toggles the vote, adjusts ln
 * and dln, refreshes both count views and saves the result to preferences and LikeHateDao.
 * Otherwise it falls back to dataHelper.submitVote.
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.widget.Toast;

import com.kk.drama.dao.LikeHateDao;
import com.kk.drama.util.NetworkUtils;

/**
 * 花
 *
 */
class CharacterUpClickListener implements View.OnClickListener {

	final MainCharacterActivity activity;

	CharacterUpClickListener(MainCharacterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CharacterState state = activity.characterStates.get(activity.position);
		if (state.loaded) {
			if (NetworkUtils.isConnected()) {
				// Example: from state 2 with ln=3, dln=4, a press gives state 1 with ln=4, dln=3,
				// and pressing again gives state 0 with ln=3.
				switch (state.voteState) {
					case 0: // 顶
						state.voteState = 1;
						state.charInfo.ln++;
						break;
					case 1: // 取消顶
						state.voteState = 0;
						state.charInfo.ln--;
						break;
					case 2:
						state.voteState = 1;
						state.charInfo.ln++;
						state.charInfo.dln--;
						break;
				}
				activity.likeCount.setText(state.charInfo.ln + "");
				activity.hateCount.setText(state.charInfo.dln + "");
				activity.saveCharacterStatesToPref(state);
				LikeHateDao.getInstance().updateLikeHateState((short) 91, state.charInfo.cid + "", state.voteState);
			} else {
				// Offline presses change no counts or state; only a toast is shown.
				Toast.makeText(activity, "网络已断开!", Toast.LENGTH_SHORT).show();
			}
		} else {
			activity.dataHelper.submitVote(activity.position, "true", (short) 91,
					activity.characterStates.get(activity.position).charInfo.cid + "", activity);
		}
	}

}
