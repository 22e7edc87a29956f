/*
 * Opens the image atlas screen with the pictures of the detail screen's pending news item when the
 * view is tapped.
 */
package com.kk.drama.view.activity;

import android.view.View;

import com.kk.drama.util.Logger;

/**
 * Top图集事件
 */
class TitbitsAtlasClickListener implements View.OnClickListener {
    final TitbitsDetailActivity activity;

    TitbitsAtlasClickListener(TitbitsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("进行跳转");
        AtlasImagesActivity.start(activity, activity.pendingNews.pics);
    }
}
