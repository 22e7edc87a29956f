/*
 * Caches the views of one comment row, found once at inflation and stored in the row's tag, so
 * getView can rebind without repeating the lookups.
 */
package com.kk.drama.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kk.drama.view.widget.NotScrollListView;

class CommentViewHolder {
    final CommentListAdapter adapter;
    ImageView tabTitle;
    View tabView;
    ImageView userThumb;
    TextView userName;
    TextView time;
    TextView content;
    TextView agreeNum;
    TextView replyNum;
    View replyView;
    View replyMoreView;
    NotScrollListView replyList;
    View failedView;
    View controlView;

    CommentViewHolder(CommentListAdapter adapter) {
        this.adapter = adapter;
    }
}
