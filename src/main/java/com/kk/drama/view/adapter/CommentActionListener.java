package com.kk.drama.view.adapter;

/**
 * Implemented by the host to handle a reply to a comment or to one of its replies.
 */
public interface CommentActionListener {
    void onReplyClicked(int i);
    void onReplyItemClicked(int i, int reply);
}
