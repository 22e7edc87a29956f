/*
 * Stores the vote list from a successful load in FeedBackActivity.votes, which VoteListAdapter
 * reads directly. It then sets the state view to content when the list has items, to empty when it
 * is null or empty, and to error when the request fails.
 */
package com.kk.drama.view.activity;

import com.kk.drama.api.DataCallback;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.view.widget.MultiStateView.ViewState;
import com.kookong.app.data.yueju.ObjectVoteList;

/**
 * Fills the feedback vote list from a response; a failed response shows the error view.
 */
class FeedBackDataCallback implements DataCallback {

	final FeedBackActivity activity;

	FeedBackDataCallback(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response.isSuccess()) {
			ObjectVoteList vlist = (ObjectVoteList) response.getData();
			// The list is replaced, not merged; because the adapter reads this field, notifying it
			// is enough to redraw the rows.
			activity.votes = vlist.list;
			if(activity.votes != null && !activity.votes.isEmpty()) {
				activity.voteAdapter.notifyDataSetChanged();
				activity.stateView.setViewState(ViewState.CONTENT);
			} else {
				activity.stateView.setViewState(ViewState.EMPTY);
			}
		} else {
			activity.stateView.setViewState(ViewState.ERROR);
		}
	}
}
