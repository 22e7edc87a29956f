/*
 * Opens the trivia list for the current drama with an id string made by prefixing "11|" to the
 * resource id; resId 52, for example, gives "11|52".
 */
package com.kk.drama.view.activity;

import android.view.View;

class TriviaClickListener implements View.OnClickListener {

    final DramaDetailActivity activity;

    TriviaClickListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String newsIds = "11|" + activity.resId;
        TriviaListActivity.start(activity, newsIds);
    }

}
