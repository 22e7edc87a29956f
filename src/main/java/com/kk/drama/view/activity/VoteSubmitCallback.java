/*
 * On success, applies a submitted vote to the local model: it marks the vote voted, increments the
 * total and the tapped item's count, records the choice in votedIds and rebuilds the row's options
 * through addVoteOptions. On failure it shows the server's message as a toast.
 */
package com.kk.drama.view.activity;

import android.widget.LinearLayout;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.ToastUtils;
import com.kookong.app.data.yueju.ObjectVoteList.Item;
import com.kookong.app.data.yueju.ObjectVoteList.SimpleVote;

class VoteSubmitCallback implements DataCallback {

	final VoteOptionClickListener listener;
	private final SimpleVote vote;
	private final Item item;
	private final Item boundItem;
	private final LinearLayout header;

	VoteSubmitCallback(VoteOptionClickListener voteOptionClickListener, SimpleVote vote, Item item, Item voteItem,
			LinearLayout header) {
		this.listener = voteOptionClickListener;
		this.vote = vote;
		this.item = item;
		this.boundItem = voteItem;
		this.header = header;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response.isSuccess()) {
			vote.isVoted = true;
			vote.totalVoteNum++;
			item.count++;
			ToastUtils.show("投票成功");
			// The key joins the vote's and the bound item's string forms, matching the lookup in
			// addVoteOptions.
			listener.adapter.activity.votedIds.add(vote.toString() + boundItem);
			// The options are rebuilt after the counts change, so they now draw progress because
			// isVoted is true.
			header.removeAllViews();
			listener.adapter.addVoteOptions(header, vote);
		} else {
			ToastUtils.show(response.getRespMsg());
		}
	}
}
