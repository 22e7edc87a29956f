package com.kk.drama.view.activity;

import android.view.MotionEvent;
import android.view.View;

import com.kk.drama.api.UserManager;

/**
 * Blocks use of the comment box until the user is logged in. On a press it checks the login state,
 * opens the login screen if needed and consumes the event. All other touch actions pass through
 * unchanged.
 */
class DramaDetailTouchListener implements View.OnTouchListener {
	final DramaDetailActivity activity;
	
	DramaDetailTouchListener(DramaDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean isCancel = false;
        
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) { //触摸按下时 
            if (!UserManager.getInstance().isLoggedIn()) { //判断是否登陆,如果未登陆, 弹出LoginActivity窗口
                LoginActivity.start(activity);
                // Returning true consumes the press, so the view's own touch handling does not get
                // it.
                isCancel = true;
            }
        }
        return isCancel;
	}
}
