/*
 * Click listener that opens the main character screen from the drama detail screen, always with
 * the position and detail data captured when it was built; the clicked view is not read.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kookong.app.data.yueju.DramaDetailData;

class CharacterClickListener implements View.OnClickListener {

    final DramaDetailActivity activity;
    private final int position;
    private final DramaDetailData data;

    CharacterClickListener(DramaDetailActivity activity, int position,
                           DramaDetailData data) {
        this.activity = activity;
        this.position = position;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        MainCharacterActivity.start(activity, position, data);
    }

}
