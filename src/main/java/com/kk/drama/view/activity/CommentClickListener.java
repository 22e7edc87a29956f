/*
 * Click handler on the drama detail screen that first hides the soft keyboard for the comment
 * input, then opens the comment list for the current resource id.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.util.DeviceUtils;

class CommentClickListener implements View.OnClickListener {

    final DramaDetailActivity activity;

    CommentClickListener(DramaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DeviceUtils.hideKeyboard(activity, activity.commentEdit);
        CommentListActivity.start((short) 11, activity.resId, activity);
    }

}
