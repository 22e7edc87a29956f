/*
 * Tracks the selected page of the character pager. It stores the index in the activity, restores
 * that character's saved vote from LikeHateDao the first time it is needed, and then redraws
 * through showCharacter.
 */
package com.kk.drama.view.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.kk.drama.dao.LikeHateDao;

class CharacterPageChangeListener implements OnPageChangeListener {

	final MainCharacterActivity activity;

	CharacterPageChangeListener(MainCharacterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
		CharacterState state = activity.characterStates.get(position);
		// The lookup runs until it succeeds; a negative result leaves loaded false, so the next
		// visit to this page queries again.
		if (!state.loaded) {
			int vstate = LikeHateDao.getInstance().queryLikeHateState((short) 91, state.charInfo.cid + "");
			if (vstate > -1) {
				state.voteState = vstate;
				state.loaded = true;
				// The saved vote is added onto the counts; for example, a saved 1 raises ln by
				// one.
				if (vstate == 1) {
					state.charInfo.ln++;
				} else if (vstate == 2) {
					state.charInfo.dln++;
				}
			}
		}
		activity.showCharacter(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
