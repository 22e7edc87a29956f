package com.kk.drama.util;

/**
 * Told when the message (comments) button of the title bar is tapped.
 */
public interface OnMessageListener {
    /**
     * Wired by BaseActivity.initTitleBarWithListener, which also makes the button visible.
     */
    void onMessageClick();
}
