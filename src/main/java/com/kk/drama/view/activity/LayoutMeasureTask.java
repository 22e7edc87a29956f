/*
 * Records the top of the comments title's parent layout as the detail screen's comment position,
 * then calls updateFooterVisibility with 0.
 */
package com.kk.drama.view.activity;

import android.widget.LinearLayout;

class LayoutMeasureTask implements Runnable {

    final DetailStateHandler handler;

    LayoutMeasureTask(DetailStateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.activity.commentPosition = ((LinearLayout) handler.activity.commentsTitleView.getParent()).getTop();
        handler.activity.updateFooterVisibility(0);
    }

}
