/*
 * Records which comment or reply the user chose to answer on the vote detail screen. It opens the
 * keyboard, puts the target's name in the hint, focuses the box, stores the indexes that
 * VoteReplyClickListener reads, and scrolls the list to the comment.
 */
package com.kk.drama.view.activity;

import android.widget.ListView;

import com.kk.drama.util.DeviceUtils;
import com.kk.drama.view.adapter.CommentActionListener;

/**
 * 记录回复的位置
 */
class VoteReplyPositionListener implements CommentActionListener {
    final VoteDetailActivity activity;

    VoteReplyPositionListener(VoteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplyClicked(int position) {
        DeviceUtils.toggleKeyboard(activity);
        activity.commentEdit.setHint("回复" + activity.commentSession.comments.get(position).data.uname);
        activity.commentEdit.requestFocus();
        activity.commentIndex = position;
        // replyIndex is reset to -1 so an earlier reply choice doesn't turn this into a reply to a
        // reply.
        activity.replyIndex = -1;
        // 滚动到列表项顶部
        ((ListView) activity.listView.getRefreshableView()).setSelection(position + 1);
    }

    @Override
    public void onReplyItemClicked(int position, int itemPosition) {
        DeviceUtils.toggleKeyboard(activity);
        activity.commentEdit.setHint("回复"
                + activity.commentSession.comments.get(position).data.replayDataList.list.get(itemPosition)
                .uname);
        activity.commentEdit.requestFocus();
        activity.commentIndex = position;
        // Both indexes are set, so the next send answers this reply. For example, 3 and 1 target
        // the second reply under the fourth comment.
        activity.replyIndex = itemPosition;
        ((ListView) activity.listView.getRefreshableView()).setSelection(position + 1);
    }
}
