/*
 * Resends the comment at its row position when the row's failed-send view is tapped.
 */
package com.kk.drama.view.adapter;

import android.view.View;

class RetrySendClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    private final int position;

    RetrySendClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.sendReply(position);
    }
}
