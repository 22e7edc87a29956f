/*
 * Item click listener that opens the stills list screen at the tapped position, passing the
 * StillsData captured when this listener was built for the detail screen.
 */
package com.kk.drama.view.activity;

import android.view.View;
import android.widget.AdapterView;

import com.kookong.app.data.yueju.StillsData;

class StillsItemClickListener implements AdapterView.OnItemClickListener {

    final DramaDetailActivity activity;
    private final StillsData stills;


    StillsItemClickListener(DramaDetailActivity activity, StillsData stills) {
        this.activity = activity;
        this.stills = stills;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        StillsListActivity.start(activity, position, stills);
    }

}
