/*
 * Handles a tap on a row's like count. For an item not yet liked, it starts a vote through the
 * adapter and shows the liked icon right away, before any response. For a liked item, it shows a
 * short toast and reapplies the liked icon. The liked flag itself is set only by
 * LikeRequestCallback after a successful response. The item is read at the stored position at tap
 * time.
 */
package com.kk.drama.view.adapter;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.kk.drama.model.CommentItem;

class LikeClickListener implements View.OnClickListener {
    final CommentListAdapter adapter;
    private final int position;

    LikeClickListener(CommentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CommentItem item = adapter.comments.get(position);
        if (!item.liked)
        {
            adapter.likeComment(position, new LikeResultCallback(this, v, position));
            adapter.likedIcon.setBounds(0, 0, adapter.likedIcon.getMinimumWidth(), adapter.likedIcon.getMinimumHeight());
            TextView t = (TextView) v;
            t.setCompoundDrawables(adapter.likedIcon, null, null, null);
        }else{
            Toast.makeText(adapter.context, "你赞过了", Toast.LENGTH_SHORT).show();
            adapter.likedIcon.setBounds(0, 0, adapter.likedIcon.getMinimumWidth(), adapter.likedIcon.getMinimumHeight());
            TextView t = (TextView) v;
            t.setCompoundDrawables(adapter.likedIcon, null, null, null);
        }
    }
}
