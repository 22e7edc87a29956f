/*
 * Handles a tap on one option of a vote on the vote detail screen. If the vote is already marked
 * as cast, the tap only shows a toast. Otherwise the option id is submitted, and a
 * DetailVoteSubmitCallback that holds the vote, option, layout and option view updates the screen
 * when the server answers.
 */
package com.kk.drama.view.activity;

import android.widget.LinearLayout;

import com.kk.drama.util.ToastUtils;
import com.kk.drama.view.widget.VoteOption;
import com.kookong.app.data.yueju.ObjectVoteList.Item;
import com.kookong.app.data.yueju.ObjectVoteList.SimpleVote;

class DetailVoteOptionClickListener implements VoteOption.OnVoteItemClickListener {
    final VoteDetailActivity activity;
    private final SimpleVote vote;
    private final LinearLayout layout;
    private final VoteOption option;

    DetailVoteOptionClickListener(VoteDetailActivity activity, SimpleVote vote, LinearLayout layout, VoteOption option) {
        this.activity = activity;
        this.vote = vote;
        this.layout = layout;
        this.option = option;
    }

    public void onVoteDetailVoteItemClick(Item voteItems) { // 当点击VoteItem调用
        // isVoted is read from the vote this listener was built with.
        if (vote.isVoted) { // 已投票
            ToastUtils.show("你已经投过票了!");
            return;
        }
        // The item id is turned into a string by concatenation, so 12 becomes "12".
        activity.voteItemController.submitVote(vote.id, (voteItems.id + ""),
                new DetailVoteSubmitCallback(this, vote, voteItems, layout, option));
    }
}
