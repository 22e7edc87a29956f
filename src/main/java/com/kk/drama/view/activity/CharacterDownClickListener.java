/*
 * Handles the down-vote (踩) button for the character at the activity's current position. When that
 * character's vote state is loaded and the network is up, it moves voteState between 0, 1 and 2
 * while keeping the like count (ln) and dislike count (dln) in step. It then updates both count
 * views and saves the state to preferences and LikeHateDao. If the state is not loaded, the vote
 * goes to the activity's dataHelper instead.
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.widget.Toast;

import com.kk.drama.dao.LikeHateDao;
import com.kk.drama.util.NetworkUtils;

/**
 * 踩
 *
 */
class CharacterDownClickListener implements View.OnClickListener {

	final MainCharacterActivity activity;

	CharacterDownClickListener(MainCharacterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CharacterState state = activity.characterStates.get(activity.position);
		if (state.loaded) {
			if (NetworkUtils.isConnected()) {
				// Example: state 1 with ln=5, dln=2 becomes state 2 with ln=4, dln=3, and a second
				// press gives state 0 with dln=2.
				switch (state.voteState) {
					case 0: // 没评价过
						state.voteState = 2;
						state.charInfo.dln++;
						break;
					case 1: // 之前赞过
						state.voteState = 2;
						state.charInfo.ln--;
						state.charInfo.dln++;
						break;
					case 2: // 取消踩
						state.voteState = 0;
						state.charInfo.dln--;
						break;
				}
				activity.likeCount.setText(state.charInfo.ln + "");
				activity.hateCount.setText(state.charInfo.dln + "");
				activity.saveCharacterStatesToPref(state);
				// The type code 91 is the same one the up button and the page listener use, so all
				// three read and write the same records.
				LikeHateDao.getInstance().updateLikeHateState((short) 91, state.charInfo.cid + "", state.voteState);
			} else {
				Toast.makeText(activity, "网络已断开!", Toast.LENGTH_SHORT).show();
			}
		} else {
			// With no loaded state the vote goes through submitVote with "false", where the up
			// button sends "true".
			activity.dataHelper.submitVote(activity.position, "false", (short) 91,
					activity.characterStates.get(activity.position).charInfo.cid + "", activity);
		}
	}
}
