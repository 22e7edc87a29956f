/*
 * Caches a news row's text views and both picture layouts (the left photo and the three-image
 * container with its images), so recycled rows are rebound without new lookups.
 */
package com.kk.drama.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NewsViewHolder {
    final NewsListAdapter adapter;
    TextView title;
    TextView where;
    TextView comments;
    TextView time;

    LinearLayout container;
    ImageView leftPhoto;
    ImageView leftImage;
    ImageView middleImage;
    ImageView rightImage;

    NewsViewHolder(NewsListAdapter adapter){
        this.adapter = adapter;
    }
    
}
