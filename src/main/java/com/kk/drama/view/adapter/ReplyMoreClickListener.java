package com.kk.drama.view.adapter;

import android.view.View;

/**
 * Loads the next page of replies of the comment at this position.
 */
class ReplyMoreClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    private final int position;

    ReplyMoreClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The position kept at construction is passed unchanged on every click.
        adapter.loadReplies(position);
    }
}
