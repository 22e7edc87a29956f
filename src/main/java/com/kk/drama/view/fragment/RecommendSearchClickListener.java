/*
 * Opens the search screen with the fragment's hot search list, which is still null if that request
 * has not succeeded.
 */
package com.kk.drama.view.fragment;

import android.view.View;

import com.kk.drama.view.activity.SearchActivity;

class RecommendSearchClickListener implements View.OnClickListener {

    final RecommendFragment fragment;

    RecommendSearchClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.start(this.fragment.getActivity(), this.fragment.searchHotList);
    }

}
