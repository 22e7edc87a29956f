/*
 * Runnable that logs a debug line and then tells the comment list view that its refresh has
 * completed.
 */
package com.kk.drama.view.activity;

import com.kk.drama.util.Logger;

class RefreshCompleteTask implements Runnable {

    final CommentListActivity activity;

    RefreshCompleteTask(CommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Logger.debug("onRefreshComplete============");
        activity.commentListView.onRefreshComplete();
    }

}
