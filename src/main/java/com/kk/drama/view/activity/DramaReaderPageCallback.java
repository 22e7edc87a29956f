/*
 * Connects the reader's page view to the activity's episodes pager and menu. The view asks whether
 * it can scroll and asks for the current page and the neighbouring page. When a swipe ends it
 * reports whether the page turned, and this callback moves or restores the pager's index to match.
 * It also toggles the tools menu, opens comments behind a short-lived transparent dialog and hides
 * the network error view when a page has no cache.
 */
package com.kk.drama.view.activity;

import android.app.Dialog;
import android.view.View;

import com.kk.drama.AppHandler;
import com.kk.drama.util.Logger;
import com.kk.drama.view.reader.TextPage;
import com.kk.drama.view.widget.DramaReaderPageView.INovelReaderPageViewCallback;
import com.kk.drama.view.widget.DramaReaderPageView.PageAction;

class DramaReaderPageCallback implements INovelReaderPageViewCallback {
	final DramaReaderActivity activity;
	/**
	 * Created on first use in onOpenComment and reused after that; DismissDialogRunnable closes
	 * it.
	 */
	Dialog toolsDialog;
	
	DramaReaderPageCallback(DramaReaderActivity activity) {
		this.activity = activity;
	}

    // 显示工具条浮层
    @Override
    public void onShowToolsLayer() {
        // Nothing is toggled once the activity is finishing.
        if (!activity.isFinishing()) {
            if (!activity.dramaMenu.isShowing()) {
                activity.dramaMenu.show();
            } else {
                activity.dramaMenu.dismiss();
            }
            Logger.debug("onShowToolsLayer");
        }
    }

    // 获取当前显示的View
    @Override
    public TextPage onGetCurrentPage() {
        return activity.episodes.getPage();
    }

    @Override
    public TextPage onGetSecondPage(PageAction action) {
        // Moves the pager's index before reading the page, so the page returned is the neighbour
        // in the swipe direction; onPageScrollFinished undoes the move if the swipe does not
        // complete.
        switch (action) {
            case PREVIOUS:
                activity.episodes.previousPage();
                break;
            case NEXT:
                activity.episodes.nextPage();
                break;
            default:
                break;
        }
        return activity.episodes.getPage();
    }
    
    @Override
    public boolean onCanScroll(PageAction action) {
    	boolean canScroll = false;
        // Any action other than PREVIOUS or NEXT cannot scroll.
        switch (action) {
            case PREVIOUS:
            	canScroll = activity.episodes.hasPreviousPage();
                break;
            case NEXT:
            	canScroll = activity.episodes.hasNextPage();
                break;
            default:
            	canScroll = false;
                break;
        }                
        return canScroll;
    }
    
    @Override
    public void onPageScrollFinished(boolean turned) {
    	// A swipe that was let go without turning leaves the pager one page off after
    	// onGetSecondPage, so the saved index is put back.
    	if (!turned) {
    		activity.episodes.restorePageIndex();
    	}
    }

    @Override
    public void onOpenComment() {
    	if (toolsDialog == null) {
    		// The dialog is built once and reused on later calls.
    		toolsDialog = activity.createTransparentDialog();
    	}
    	toolsDialog.show();
    	activity.openComments();
    	
    	// The dialog is dismissed 1000 ms later by DismissDialogRunnable, which keeps a reference
    	// to this callback.
    	AppHandler.postDelayed(new DismissDialogRunnable(this), 1000);
    }
    
    @Override
    public void onNoCachePage() {
        if (activity.networkErrorView.getVisibility() == View.VISIBLE) {
        	// INVISIBLE hides the view but keeps its space in the layout.
        	activity.networkErrorView.setVisibility(View.INVISIBLE);
        }
    }
}
