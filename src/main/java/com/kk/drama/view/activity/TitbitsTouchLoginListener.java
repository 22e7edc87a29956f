/*
 * Sends logged-out users to login when they first touch the bound view and consumes that press.
 * Other touches, and all touches by logged-in users, pass through.
 */
package com.kk.drama.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.kk.drama.api.UserManager;

/**
 * 触摸登录事件
 */
class TitbitsTouchLoginListener implements View.OnTouchListener {
    final TitbitsDetailActivity activity;

    TitbitsTouchLoginListener(TitbitsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean toLogin = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.start(activity);
                toLogin = true;
            }
        }
        // This is true only for a down event by a logged-out user. False lets the view handle
        // every other touch.
        return toLogin;
    }
}
