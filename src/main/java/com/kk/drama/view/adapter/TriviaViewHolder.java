/*
 * Caches the picture and text views of a one-picture trivia row, kept in the row's tag.
 */
package com.kk.drama.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TriviaViewHolder {
    final TriviaAdapter adapter;
    ImageView thumb;
    TextView content;
    TextView resource;
    TextView comment;
    TextView time;

    TriviaViewHolder(TriviaAdapter adapter) {
        this.adapter = adapter;
    }
}
