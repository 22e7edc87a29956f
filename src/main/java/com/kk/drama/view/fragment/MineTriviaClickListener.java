/*
 * Click handler that opens the trivia list for the current subscriptions. It joins the ids it
 * reads from the fragment's data loader with SearchHelper and passes them to
 * TriviaListActivity.start.
 */
package com.kk.drama.view.fragment;

import android.view.View;

import com.kk.drama.util.SearchHelper;
import com.kk.drama.view.activity.TriviaListActivity;

class MineTriviaClickListener implements View.OnClickListener{
    final MineFragment mineFragment;

    MineTriviaClickListener(MineFragment fragment) {
        mineFragment = fragment;
    }

    public void onClick(View v) {
        TriviaListActivity.start(mineFragment.getActivity(),
                SearchHelper.joinIdsWithPrefix(mineFragment.dataLoader.getSubscriptions()));
    }
}
