/*
 * Caches the child views of one drama card so a recycled card is rebound without new lookups.
 */
package com.kk.drama.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DramaGridViewHolder {
    final DramaGridAdapter adapter;
    ImageView image;
    ImageView redDot;
    TextView name;
    TextView content;
    TextView number;

    DramaGridViewHolder(DramaGridAdapter adapter){
        this.adapter = adapter;
    }
    
}
