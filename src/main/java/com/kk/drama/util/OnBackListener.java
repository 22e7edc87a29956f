package com.kk.drama.util;

/**
 * Told when the back button of the title bar is tapped, before the screen closes.
 */
public interface OnBackListener {
    /**
     * Runs just before the screen finishes; it can't stop the screen from closing.
     */
    void onBack();
}
