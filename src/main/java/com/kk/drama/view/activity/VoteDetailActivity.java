package com.kk.drama.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.drama.model.CommentDataSet;
import com.kk.drama.api.CommentApi;
import com.kk.drama.api.FeedbackLoader;
import com.kk.drama.util.ActivityNavigator;
import com.kk.drama.util.UiUtils;
import com.kk.drama.view.adapter.CommentListAdapter;
import com.kk.drama.view.pulltorefresh.PullToRefreshBase.Mode;
import com.kk.drama.view.pulltorefresh.PullToRefreshListView;
import com.kk.drama.view.widget.VoteOption;
import com.kookong.app.data.yueju.ObjectVoteList.Item;
import com.kookong.app.data.yueju.ObjectVoteList.SimpleVote;
import com.kookong.drama.R;

import java.util.List;

/**
 * Shows one vote as the header of a comment list: its title, total votes, comment count and one
 * option row per item. The vote arrives as a serializable extra under "vote", read in onCreate.
 * Its comments are requested once in loadData, with the list's pull-to-refresh turned off. Sending
 * and text input are handled by listeners bound to the comment box, and both start() and finish()
 * turn off transition animations.
 */
public class VoteDetailActivity extends BaseActivity {

	SimpleVote voteData;
	PullToRefreshListView listView;
	CommentListAdapter adapter;
	EditText commentEdit;
	Button sendButton;
	CommentDataSet commentSession;
	TextView voteNumView;
	CommentApi voteController = new CommentApi();
	FeedbackLoader voteItemController = new FeedbackLoader();

	/**
	 * -1 means no reply is targeted; the same rule holds for commentIndex.
	 */
	int replyIndex = -1;
	int commentIndex = -1;

	public static void start(Context context, SimpleVote voteData) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("vote", voteData);
		// context must be an Activity, or this cast throws; zero animations turn off the open
		// transition.
		ActivityNavigator.getInstance().startActivity(context, VoteDetailActivity.class, bundle);
		((Activity) context).overridePendingTransition(0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before setContentView and initTitleBar, and it must be set before initViews reads
		// its title, counts and items.
		voteData = (SimpleVote) getIntent().getExtras().get("vote");
		super.setContentView(R.layout.activity_votedetail);
		initTitleBar(3, "投票详情", -1);
	}

	@Override
	protected void initViews() {
		View voteItem = UiUtils.inflate(R.layout.adapter_vote_item, this);
		LinearLayout voteOptions = (LinearLayout) voteItem.findViewById(R.id.votedetail_header_items_container);
		TextView titleView = (TextView) voteItem.findViewById(R.id.voteitem_title);
		TextView totalVotes = (TextView) voteItem.findViewById(R.id.vote_item_subtitle);
		voteNumView = (TextView) voteItem.findViewById(R.id.vote_item_votenum);

		titleView.setText(voteData.title);
		// Concatenating with "" passes a string; setText with a bare int would be read as a string
		// resource id.
		totalVotes.setText("" + voteData.totalVoteNum);
		voteNumView.setText("" + voteData.commentNum);

		addVoteOptions(voteOptions, voteData);

		listView = (PullToRefreshListView) findViewById(R.id.votedetail_list);
		// DISABLED turns off both pull gestures, so the list neither refreshes nor loads more by
		// pulling.
		listView.setMode(Mode.DISABLED);

		commentEdit = (EditText) findViewById(R.id.comment_list_edit);
		sendButton = (Button) findViewById(R.id.comment_list_send);

		// The vote header goes on the inner ListView, and header dividers are turned off there.
		listView.getRefreshableView().addHeaderView(voteItem);
		listView.getRefreshableView().setHeaderDividersEnabled(false);
		adapter = new CommentListAdapter(this, new VoteReplyPositionListener(this));
		listView.setAdapter(adapter);
	}

	@Override
	protected void loadData() {
		// Requests the comments for this vote's id, sent as a string, with 48, a null argument, 40
		// and "true" as given.
		voteController.loadNewComments(
				(short) 48,
				"" + voteData.id, null, 40, "true", new VoteListLoadCallback(this));
	}

	@Override
	protected void bindListeners() {
		sendButton.setOnClickListener(new VoteReplyClickListener(this));
		commentEdit.addTextChangedListener(new VoteInputWatcher(this));
	}


	void addVoteOptions(LinearLayout voteOptions, SimpleVote voteData) {
		List<Item> dataList = voteData.items;
		// One VoteOption is built and added per item, in list order; items must be non-null.
		for(int i = 0; i < dataList.size(); i++) {
			Item item = dataList.get(i);
			VoteOption option = new VoteOption(this);
			option.setData(item);
			// For a vote already cast, each option is given the total vote count so it can show
			// its share.
			if (this.voteData.isVoted) {
				option.setProgress(voteData.totalVoteNum);
			}
			// Each option's click listener gets the vote, the container and the option itself.
			option.setOnVoteItemClickListener(new DetailVoteOptionClickListener(this, voteData, voteOptions, option));
			voteOptions.addView(option.getView());
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Zero animations turn off the closing transition, as start() does for opening.
		overridePendingTransition(0, 0);
	}
}
