/*
 * Caches the text views of a trivia row without pictures, kept in the row's tag.
 */
package com.kk.drama.view.adapter;

import android.widget.TextView;

class TriviaNoImageViewHolder {
    final TriviaAdapter adapter;
    TextView content;
    TextView resource;
    TextView comment;
    TextView time;

    TriviaNoImageViewHolder(TriviaAdapter adapter) {
        this.adapter = adapter;
    }
}
