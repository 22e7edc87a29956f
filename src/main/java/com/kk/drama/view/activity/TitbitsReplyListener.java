/*
 * Puts the comment box into reply mode for a tapped comment or nested reply. It toggles the soft
 * keyboard, sets a hint naming the person being replied to, focuses the box and scrolls the list
 * to the comment. commentIndex and replyIndex record the target, with replyIndex -1 meaning a
 * reply to the comment itself; TitbitsResetReplyTouchListener clears both.
 */
package com.kk.drama.view.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.kk.drama.view.adapter.CommentActionListener;

class TitbitsReplyListener implements CommentActionListener {

	final TitbitsDetailActivity activity;

	TitbitsReplyListener(TitbitsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReplyItemClicked(int position, int replyPosition) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// This toggles rather than shows the keyboard, so a keyboard that is already open gets
		// closed.
		inputMethodManager.toggleSoftInputFromWindow(activity.commentEdit.getWindowToken(), 0, 0);
		// Hint uses the name on the nested reply; replyPosition indexes that comment's reply list.
		activity.commentEdit.setHint("回复" + activity.commentSession.comments.get(position).data.replayDataList.list.get(replyPosition).uname);
		activity.commentEdit.requestFocus();
		activity.commentIndex = position;
		activity.replyIndex = replyPosition;
		// The list row sits one past the comment index, e.g. comment 0 scrolls to row 1.
		activity.listView.setSelection(position + 1);
	}

	@Override
	public void onReplyClicked(int position) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInputFromWindow(activity.commentEdit.getWindowToken(), 0, 0);
		activity.commentEdit.setHint("回复" + activity.commentSession.comments.get(position).data.uname);
		activity.commentEdit.requestFocus();
		activity.commentIndex = position;
		activity.replyIndex = -1;
		activity.listView.setSelection(position + 1);
	}
}
