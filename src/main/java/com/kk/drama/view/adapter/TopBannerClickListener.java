/*
 * Opens DramaDetailActivity for the banner item behind a virtual pager position, wrapped onto the
 * current list. For example, position 10 with 4 items opens item 2.
 */
package com.kk.drama.view.adapter;

import android.view.View;

import com.kk.drama.view.activity.DramaDetailActivity;

class TopBannerClickListener implements View.OnClickListener{
    final TopBannerAdapter adapter;
    private final int position;

    TopBannerClickListener(TopBannerAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        DramaDetailActivity.start(adapter.context, adapter.items.get(position % adapter.items.size()).resId);
    }

}
