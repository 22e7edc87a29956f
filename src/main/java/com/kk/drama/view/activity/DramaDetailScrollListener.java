/*
 * On every scroll of the detail page, drops any reply in progress and brings the comment box back
 * to its default hint. It then records where the comments section starts and passes the scroll
 * offset on to update the footer.
 */
package com.kk.drama.view.activity;

import android.text.TextUtils;
import android.widget.LinearLayout;

import com.kk.drama.view.widget.ScrollViewEx.OnScrollListener;

class DramaDetailScrollListener implements OnScrollListener {
	final DramaDetailActivity activity;
	
	DramaDetailScrollListener(DramaDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(int l) {
        // Text is cleared only when the hint differs from the default, which means a reply hint is
        // showing.
        if (!TextUtils.equals(activity.commentEdit.getHint(),
                        "我也说一句")) {
        		activity.commentEdit.setText("");
        		activity.commentEdit.setHint("我也说一句");
        }
        // Both indices at -1 make the next send a new comment rather than a reply.
        activity.commentIndex = -1;
        activity.replyIndex = -1;
        // The parent of commentsTitleView must be a LinearLayout, or this cast throws.
        activity.commentPosition = ((LinearLayout) activity.commentsTitleView.getParent())
        		.getTop();
        activity.updateFooterVisibility(l);
	}
}
