/*
 * Opens DramaDetailActivity for the resId of the recommendation at the stored position. The item
 * is read from the adapter's list at tap time, so it reflects any list set since the card was
 * bound.
 */
package com.kk.drama.view.adapter;

import android.view.View;

import com.kk.drama.view.activity.DramaDetailActivity;

class RecommendGridClickListener implements View.OnClickListener{
    final RecommendGridAdapter adapter;
    private final int position;

    RecommendGridClickListener(RecommendGridAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        DramaDetailActivity.start(adapter.context, adapter.items.get(position).resId);
    }

}
