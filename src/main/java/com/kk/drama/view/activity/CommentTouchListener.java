/*
 * Guards the comment screen on touch. A press by a logged-out user opens login and consumes the
 * event, while a press by a logged-in user temporarily disables the list's resizing.
 */
package com.kk.drama.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.kk.drama.api.UserManager;

/**
 * 重设窗口大小
 */
class CommentTouchListener implements View.OnTouchListener {
    final CommentListActivity activity;

    CommentTouchListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.start(activity);
                // Returning true means the touched view doesn't also handle this press.
                return true;
            } else {
                activity.commentListView.disableResizeTemporary(true);
            }
        }
        // Returning false lets the view handle the touch normally.
        return false;
    }
}
