/*
 * Keeps the atlas activity's current page in step with the pager: each page selection stores the
 * index and asks the activity to show that page.
 */
package com.kk.drama.view.activity;

import android.support.v4.view.ViewPager;

/**
 * 页面变化辅助器
 */
class AtlasPageChangeListener implements ViewPager.OnPageChangeListener {
    final AtlasImagesActivity activity;

    AtlasPageChangeListener(AtlasImagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
        // The pager index is zero-based and showPage gets a one-based number, so selecting index 0
        // shows page 1.
        activity.showPage(activity.currentPage + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
