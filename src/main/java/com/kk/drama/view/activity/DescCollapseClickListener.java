/*
 * Toggles the drama introduction between full and shortened text on each click, using the
 * introduction view's tag as the state: 0 means shortened, 1 means full.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kookong.app.data.yueju.DramaDetailData;

class DescCollapseClickListener implements View.OnClickListener {

    final DramaDetailActivity activity;
    private final DramaDetailData data;

    DescCollapseClickListener(DramaDetailActivity activity,
                              DramaDetailData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The cast and unboxing need the tag to hold an Integer before the first click.
        if ((Integer) activity.introductionView.getTag() == 0) {
            activity.introductionView.setText(data.desc.trim());
            activity.introductionView.setTag(1);
            activity.introductionIcon.setVisibility(View.VISIBLE);
        } else {
            // Needs desc to be at least 120 characters long; a 300-character desc, for example,
            // shows its first 120, trimmed, followed by "...".
            activity.introductionView.setText(data.desc
                    .substring(0, 120).trim()
                    + "...");
            activity.introductionView.setTag(0);
            activity.introductionIcon.setVisibility(View.GONE);
        }
    }

}
