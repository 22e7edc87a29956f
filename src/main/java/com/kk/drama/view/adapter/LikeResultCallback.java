/*
 * Rewrites the tapped like count with the value stored in the item at the saved position, on
 * success and failure alike. After a success it shows the raised count; after a failure it shows
 * the unchanged one.
 */
package com.kk.drama.view.adapter;

import android.view.View;
import android.widget.TextView;

class LikeResultCallback implements LikeResultListener {
    final LikeClickListener clickListener;
    private final View view;
    private final int position;

    LikeResultCallback(LikeClickListener clickListener, View view, int position) {
        this.clickListener = clickListener;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onLikeSucceeded() {
        TextView t = (TextView) view;
        t.setText(clickListener.adapter.comments.get(position).data.agr_cnt + "");
    }

    @Override
    public void onLikeFailed() {
        TextView t = (TextView) view;
        t.setText(clickListener.adapter.comments.get(position).data.agr_cnt + "");
    }
}
