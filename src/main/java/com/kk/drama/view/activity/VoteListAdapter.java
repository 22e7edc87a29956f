/*
 * List adapter over FeedBackActivity.votes that draws each vote as a title, a total vote count, a
 * comment count and one VoteOption per choice. Rows are inflated once and then reused; getView
 * rebinds the texts and listeners and rebuilds the option views on every call. addVoteOptions is
 * shared with VoteSubmitCallback, which calls it to redraw a row after a vote. The activity's
 * votedIds set, keyed by the vote and item strings, marks which option was chosen.
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.drama.util.Logger;
import com.kk.drama.util.UiUtils;
import com.kk.drama.util.ViewUtils;
import com.kk.drama.view.widget.VoteOption;
import com.kookong.app.data.yueju.ObjectVoteList.Item;
import com.kookong.app.data.yueju.ObjectVoteList.SimpleVote;
import com.kookong.drama.R;

import java.util.List;

class VoteListAdapter extends BaseAdapter {

	final FeedBackActivity activity;

	VoteListAdapter(FeedBackActivity feedbackActivity) {
		activity = feedbackActivity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be attached before any data arrives.
		return activity.votes == null ? 0 : activity.votes.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.votes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Logger.debug("getView");
		View rootview;
		if (convertView == null) {
			// Only new rows are inflated; a recycled convertView is reused as it is and rebound
			// below.
			rootview = UiUtils.inflate(R.layout.adapter_vote_item, activity);
		} else {
			rootview = convertView;
		}
		LinearLayout header = (LinearLayout) ViewUtils.findViewCached(rootview, R.id.votedetail_header_items_container);
		TextView titleView = (TextView) ViewUtils.findViewCached(rootview, R.id.voteitem_title);
		TextView desView = (TextView) ViewUtils.findViewCached(rootview, R.id.vote_item_subtitle);
		TextView commentView = (TextView) ViewUtils.findViewCached(rootview, R.id.vote_item_votenum);
		SimpleVote vote = activity.votes.get(position);
		titleView.setText(vote.title);
		desView.setText(vote.totalVoteNum + "");
		commentView.setText(vote.commentNum + "");
		commentView.setOnClickListener(new VoteCommentClickListener(this, vote));
		// Old options are removed first; otherwise a recycled row would keep the previous vote's
		// choices.
		header.removeAllViews();
		addVoteOptions(header, vote);
		return rootview;
	}

	final void addVoteOptions(LinearLayout header, SimpleVote vote) {
		List<Item> items = vote.items;
		for (int i = 0; i < items.size(); i++) {
			Item item = items.get(i);
			VoteOption option = new VoteOption(activity);
			option.setData(item);
			if (vote.isVoted) {
				// Progress is shown only once the vote is marked voted; the second argument flags
				// the option whose vote-plus-item key is in votedIds, the same key that
				// VoteSubmitCallback adds.
				option.setProgress(vote.totalVoteNum, activity.votedIds.contains(vote.toString() + item));
			}
			option.setOnVoteItemClickListener(new VoteOptionClickListener(this, vote, item, header));
			header.addView(option.getView());
		}
	}

}
