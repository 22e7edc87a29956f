/*
 * Handles a tap on one reply under a comment. When the user is signed in, it passes both the
 * comment's row position and the reply's index in the nested list to the listener. Otherwise it
 * opens the login screen.
 */
package com.kk.drama.view.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.kk.drama.api.UserManager;
import com.kk.drama.view.activity.LoginActivity;

class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    final CommentListAdapter adapter;
    private final int position;

    ReplyItemClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int reply, long id) {
        if (UserManager.getInstance().isLoggedIn()) {
            adapter.listener.onReplyItemClicked(position, reply);
        }else{
            LoginActivity.start(adapter.context);
        }
    }
}
