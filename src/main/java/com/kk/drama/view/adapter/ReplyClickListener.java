/*
 * Handles a tap on a comment's reply count. A signed-in user is passed to the listener with the
 * row position; anyone else is sent to the login screen.
 */
package com.kk.drama.view.adapter;

import android.view.View;

import com.kk.drama.api.UserManager;
import com.kk.drama.view.activity.LoginActivity;

class ReplyClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    private final int position;

    ReplyClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (UserManager.getInstance().isLoggedIn()) {
            adapter.listener.onReplyClicked(position);
        } else {
            LoginActivity.start(adapter.context);
        }
    }
}
