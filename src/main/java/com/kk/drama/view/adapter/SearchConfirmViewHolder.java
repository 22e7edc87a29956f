/*
 * Caches one search result card's views, including the episode area, so recycled cards skip
 * repeated findViewById lookups.
 */
package com.kk.drama.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SearchConfirmViewHolder {
    final SearchConfirmAdapter adapter;
    ImageView image;
    TextView name;
    TextView content;
    TextView number;
    View epiView;

    SearchConfirmViewHolder(SearchConfirmAdapter adapter){
        this.adapter = adapter;
    }
    
}
