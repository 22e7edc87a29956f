package com.kk.drama.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the child views of the three-image row layout.
 */
class TriviaThreeImageViewHolder {
    /**
     * The view fields stay null until they are set after the row is inflated.
     */
    final TriviaAdapter adapter;
    ImageView thumbOne;
    ImageView thumbTwo;
    ImageView thumbThree;
    TextView content;
    TextView resource;
    TextView comment;
    TextView time;

    TriviaThreeImageViewHolder(TriviaAdapter adapter) {
        this.adapter = adapter;
    }
}
