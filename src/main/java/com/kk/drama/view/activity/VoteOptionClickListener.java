/*
 * Handles a tap on one option of a vote row. If the vote is already marked voted it shows a toast;
 * otherwise it submits the tapped item through the activity's feedbackLoader and leaves the row
 * update to VoteSubmitCallback.
 */
package com.kk.drama.view.activity;

import android.widget.LinearLayout;

import com.kk.drama.util.ToastUtils;
import com.kk.drama.view.widget.VoteOption.OnVoteItemClickListener;
import com.kookong.app.data.yueju.ObjectVoteList.Item;
import com.kookong.app.data.yueju.ObjectVoteList.SimpleVote;

class VoteOptionClickListener implements OnVoteItemClickListener {

	final VoteListAdapter adapter;
	private final SimpleVote vote;
	private final LinearLayout header;
	private final Item voteItem;

	VoteOptionClickListener(VoteListAdapter voteListAdapter, SimpleVote vote, Item voteItem, LinearLayout header) {
		adapter = voteListAdapter;
		this.vote = vote;
		this.voteItem = voteItem;
		this.header = header;
	}

	@Override
	public void onVoteDetailVoteItemClick(Item item) {
		if (vote.isVoted) {
			ToastUtils.show("你已经投过票了!");
		} else {
			// The tapped item is passed along with the bound voteItem and header, so the callback
			// can count the vote and redraw the right row.
			adapter.activity.feedbackLoader.submitVote(vote.id, item.id + "",
					new VoteSubmitCallback(this, vote, item, voteItem, header));
		}
	}
}
