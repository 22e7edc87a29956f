/*
 * Handles a click on one vote row's comment count: it records the vote as the feedback activity's
 * selectedVote, then opens VoteDetailActivity for it. Each row gets its own instance, bound to its
 * own vote.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kookong.app.data.yueju.ObjectVoteList.SimpleVote;

class VoteCommentClickListener implements View.OnClickListener {

	final VoteListAdapter adapter;
	private final SimpleVote vote;

	VoteCommentClickListener(VoteListAdapter voteListAdapter, SimpleVote vote) {
		this.adapter = voteListAdapter;
		this.vote = vote;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.selectedVote = vote;
		VoteDetailActivity.start(adapter.activity, vote);
	}
}
