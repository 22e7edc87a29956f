/*
 * Caches one recommendation card's cover, name, subtitle and episode views so recycled cards are
 * rebound without new lookups.
 */
package com.kk.drama.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendGridViewHolder {
    final RecommendGridAdapter adapter;
    ImageView image;
    TextView name;
    TextView content;
    TextView number;

    RecommendGridViewHolder(RecommendGridAdapter adapter){
        this.adapter = adapter;
    }
    
}
