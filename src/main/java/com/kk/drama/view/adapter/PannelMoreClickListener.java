/*
 * Opens MainGoodMoreListActivity with the pannelType and pannelName of the panel at the stored
 * position. The panel is read from the RecommendPannelView's list when tapped.
 */
package com.kk.drama.view.adapter;

import android.view.View;

import com.kk.drama.view.activity.MainGoodMoreListActivity;

class PannelMoreClickListener implements View.OnClickListener{
    final RecommendPannelView pannelView;
    private final int position;

    PannelMoreClickListener(RecommendPannelView pannelView, int position){
        this.pannelView = pannelView;
        this.position = position;
    }

    public void onClick(View v) {
        MainGoodMoreListActivity.start(pannelView.context, pannelView.pannels.get(position).pannelType, pannelView.pannels.get(position).pannelName);
    }

}
