/*
 * Caches a suggestion row's text view so recycled rows skip the lookup.
 */
package com.kk.drama.view.adapter;

import android.widget.TextView;

class SearchInputViewHolder {
    final SearchInputAdapter adapter;
    TextView text;

    SearchInputViewHolder(SearchInputAdapter adapter){
        this.adapter = adapter;
    }
    
}
