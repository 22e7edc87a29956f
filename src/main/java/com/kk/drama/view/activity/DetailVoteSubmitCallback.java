/*
 * Applies the result of a vote submission. On success it marks the activity's vote data as voted,
 * adds one to the total and to the chosen option's count, and rebuilds the option views from the
 * updated vote. Every result then shows the server's message and posts 105 on the event bus.
 */
package com.kk.drama.view.activity;

import android.widget.LinearLayout;

import com.kk.drama.api.DataCallback;
import com.kk.drama.event.EventBus;
import com.kk.drama.model.ApiResponse;
import com.kk.drama.util.ToastUtils;
import com.kk.drama.view.widget.VoteOption;
import com.kookong.app.data.yueju.ObjectVoteList.Item;
import com.kookong.app.data.yueju.ObjectVoteList.SimpleVote;

class DetailVoteSubmitCallback implements DataCallback {
    final DetailVoteOptionClickListener listener;
    private final SimpleVote vote;
    private final Item item;
    private final LinearLayout layout;
    private final VoteOption option;


    DetailVoteSubmitCallback(DetailVoteOptionClickListener listener, SimpleVote vote, Item item, LinearLayout layout, VoteOption option) {
        this.listener = listener;
        this.vote = vote;
        this.item = item;
        this.layout = layout;
        this.option = option;
    }

    @Override
    public void onResult(ApiResponse response) {
        if (response.isSuccess()) {
            // 修改为已经投票过状态
            listener.activity.voteData.isVoted = true;
            // 选项总票数+1
            vote.totalVoteNum++;
            // 当前选项票数+1
            item.count++;
            ToastUtils.show("投票成功");
            // The layout is emptied before addVoteOptions fills it again, so the old option views
            // are replaced rather than added to.
            layout.removeAllViews();
            listener.activity.addVoteOptions(layout, vote);
            // Receives the new total, for example 41 after 40 earlier votes plus this one.
            option.setProgress(vote.totalVoteNum);
        }
        // This also runs on failure, so the server's message is shown for every response.
        ToastUtils.show(response.getRespMsg());
        EventBus.getInstance().post(105);
    }
}
