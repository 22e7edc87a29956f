/*
 * Retry handler for the Mine screen. It switches the view to LOADING, rereads the subscriptions
 * from the fragment's data loader and shows the more button again. Then it hides the empty view
 * and calls loadSubscriptions.
 */
package com.kk.drama.view.fragment;

import android.view.View;

import com.kk.drama.util.Logger;
import com.kk.drama.view.widget.MultiStateView;

class MineReloadClickListener implements View.OnClickListener{
    final MineFragment mineFragment;

    MineReloadClickListener(MineFragment fragment) {
        mineFragment = fragment;
    }

    public void onClick(View v) {
        mineFragment.multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        Logger.debug("重新刷mine的界面");
        mineFragment.subscriptions = mineFragment.dataLoader.getSubscriptions();
        mineFragment.showMoreButton();
        mineFragment.hideEmpty();
        mineFragment.loadSubscriptions();
    }
}
