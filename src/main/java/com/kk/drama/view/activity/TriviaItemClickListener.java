/*
 * Item click listener for the trivia screen. onItemClick is empty, so list item clicks have no
 * effect here.
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 花絮点击事件
 */
class TriviaItemClickListener implements AdapterView.OnItemClickListener {
    final TriviaActivity activity;

    TriviaItemClickListener(TriviaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
