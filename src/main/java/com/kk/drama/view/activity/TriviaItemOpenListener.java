/*
 * Opens the news detail screen for a tapped trivia item, using the item at the clicked position in
 * the activity's trivia list.
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kookong.app.data.yueju.ObjectNewsList.ObjectNewsData;

/**
 * 点击花絮打开内容
 */
class TriviaItemOpenListener implements AdapterView.OnItemClickListener {
    final TriviaListActivity activity;

    TriviaItemOpenListener(TriviaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position is used as it is for the list index, and the element is cast to
        // ObjectNewsData.
        TitbitsDetailActivity.start(activity, (ObjectNewsData) activity.triviaList.get(position));
    }
}
