/*
 * Receives taps on a comment's reply count or on one reply.
 */
package com.kk.drama.view.adapter;

public interface CommentActionListener {
    void onReplyClicked(int position);
    void onReplyItemClicked(int position, int reply);
}
