/*
 * Flips the introduction text on each click, with the view's tag as state: tag 0 switches to the
 * full text and shows the icon, any other value switches back.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kookong.app.data.yueju.DramaDetailData;

class DescExpandClickListener implements View.OnClickListener {

    final DramaDetailActivity activity;
    private final DramaDetailData data;

    DescExpandClickListener(DramaDetailActivity activity,
                            DramaDetailData data) {

        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        // The tag has to be set to an Integer beforehand, or the cast and unboxing fail.
        if ((Integer) activity.introductionView.getTag() == 0) {
            activity.introductionView.setText(data.desc.trim());
            activity.introductionView.setTag(1);
            activity.introductionIcon.setVisibility(View.VISIBLE);
        } else {
            // Requires at least 120 characters in desc; the cut text is trimmed before the
            // ellipsis, so trailing spaces at the cut are dropped.
            activity.introductionView.setText(data.desc
                    .substring(0, 120).trim() + "...");
            activity.introductionView.setTag(0);
            activity.introductionIcon.setVisibility(View.GONE);
        }
    }

}
