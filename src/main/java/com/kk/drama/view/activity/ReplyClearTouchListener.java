/*
 * Touch listener that cancels a pending reply on the comment list screen: when the finger lifts
 * while a reply target is set, it empties the input, restores the default hint, moves focus to the
 * line view and hides the keyboard.
 */
package com.kk.drama.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.kk.drama.util.DeviceUtils;

class ReplyClearTouchListener implements View.OnTouchListener {

    final CommentListActivity activity;

    ReplyClearTouchListener(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // replyIndex -1 means no reply target; only then do events pass through with false.
        if (event.getAction() == MotionEvent.ACTION_UP
                && this.activity.replyIndex != -1) {
            this.activity.editText.setText("");
            this.activity.editText.setHint("我也说一句");
            this.activity.lineView.requestFocusFromTouch();
            this.activity.replyIndex = -1;
            this.activity.replyChildIndex = -1;
            DeviceUtils.hideKeyboard(this.activity, this.activity.editText);
            return true;
        }
        return false;
    }

}
