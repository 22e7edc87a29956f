/*
 * Opens DramaDetailActivity for the resId of the search result at the stored position, read from
 * the adapter's current result when tapped.
 */
package com.kk.drama.view.adapter;

import android.view.View;

import com.kk.drama.view.activity.DramaDetailActivity;

class SearchConfirmClickListener implements View.OnClickListener{
    final SearchConfirmAdapter adapter;
    private final int position;

    SearchConfirmClickListener(SearchConfirmAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        DramaDetailActivity.start(adapter.context, adapter.result.list.get(position).resId);
    }

}
