/*
 * Lists feedback votes from a single FeedbackLoader request in a ListView inside a MultiStateView.
 * It subscribes to event types 105 and 107 and applies them to selectedVote: 105 marks that vote
 * as voted, and 107 sets its comment count from the event data. Either event then redraws the
 * list.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.kk.drama.api.FeedbackLoader;
import com.kk.drama.event.Event;
import com.kk.drama.event.EventBus;
import com.kk.drama.util.ActivityNavigator;
import com.kk.drama.view.widget.MultiStateView;
import com.kookong.app.data.yueju.ObjectVoteList;
import com.kookong.drama.R;

import java.util.HashSet;
import java.util.List;

public class FeedBackActivity extends BaseActivity {
    private ListView voteList;

    MultiStateView stateView;
    VoteListAdapter voteAdapter;

    List<ObjectVoteList.SimpleVote> votes;
    ObjectVoteList.SimpleVote selectedVote;

    FeedbackLoader feedbackLoader = new FeedbackLoader();
    HashSet<String> votedIds = new HashSet<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_feedback);
        initTitleBar(3, "反馈", -1);
        // One registration for each event type that onEvent handles.
        EventBus.getInstance().register(this, 105);
        EventBus.getInstance().register(this, 107);
    }

    public static void start(Context context) {
        ActivityNavigator.getInstance().startActivity(context, FeedBackActivity.class, null);
    }

    @Override
    protected void initViews() {
        this.stateView = (MultiStateView) findViewById(R.id.good_multiStateView);
        // The list is looked up inside the state view rather than the whole window.
        this.voteList = (ListView) this.stateView.findViewById(R.id.feedback_votelist);
        this.voteAdapter = new VoteListAdapter(this);
        this.voteList.setAdapter(this.voteAdapter);
    }

    @Override
    protected void initData() {
        this.feedbackLoader.load(0, 100, new FeedBackDataCallback(this));
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.feedback_about).setOnClickListener(new FeedBackAboutClickListener(this));
    }

    @Override
    public void onEvent(Event event) {
        // Both branches need the adapter from initViews and a non-null selectedVote; otherwise the
        // event is ignored.
        if (event.type == 105 && this.voteAdapter != null && this.selectedVote != null) {
            this.selectedVote.isVoted = true;
            this.voteAdapter.notifyDataSetChanged();
        }
        if (event.type == 107 && this.voteAdapter != null && this.selectedVote != null) {
            // For type 107, event.data must be an Integer, and it replaces the comment count
            // rather than adding to it.
            Integer n = (Integer) event.data;
            this.selectedVote.commentNum = n;
            this.voteAdapter.notifyDataSetChanged();
        }
    }
}
