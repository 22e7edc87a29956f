/*
 * Closes the atlas image screen when the bound view is clicked, by finishing the activity the
 * listener was built with.
 */
package com.kk.drama.view.activity;

import android.view.View;

/**
 * 关闭按钮事件
 */
class AtlasCloseClickListener implements View.OnClickListener {
    final AtlasImagesActivity activity;

    AtlasCloseClickListener(AtlasImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
