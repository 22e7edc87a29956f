/*
 * Tells the owner of a like button whether its vote request succeeded.
 */
package com.kk.drama.view.adapter;

interface LikeResultListener {
    void onLikeSucceeded();
    void onLikeFailed();
}
