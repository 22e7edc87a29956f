/*
 * Opens TitbitsDetailActivity for the tapped row. The item is looked up in PlayFragment's newsList
 * by the position the list reports, not fetched from the adapter.
 */
package com.kk.drama.view.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.kk.drama.view.activity.TitbitsDetailActivity;

class PlayItemClickListener implements AdapterView.OnItemClickListener {
    final PlayFragment playFragment;

    PlayItemClickListener(PlayFragment fragment) {
        playFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        TitbitsDetailActivity.start(playFragment.getActivity(), playFragment.newsList.get(position));
    }
}
