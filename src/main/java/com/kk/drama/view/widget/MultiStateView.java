package com.kk.drama.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one of its children by state. In the layout the loading, error and empty views carry the
 * tags "loading", "error" and "empty"; the untagged child is the content. It starts loading, or
 * with the content when it has no loading view.
 */
public class MultiStateView extends FrameLayout {
    public enum ViewState {
        CONTENT, LOADING, ERROR, EMPTY
    }

    /**
     * Indexed by ViewState ordinal, one slot per state.
     */
    private final View[] views = new View[ViewState.values().length];
    private ViewState viewState;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            // Tags are compared as strings; a child with any other tag, or none, counts as
            // content.
            ViewState state = "loading".equals(tag) ? ViewState.LOADING : "error".equals(tag) ? ViewState.ERROR
                    : "empty".equals(tag) ? ViewState.EMPTY : ViewState.CONTENT;
            // The first child for each state wins. Later ones are never shown or hidden by
            // setViewState.
            if (views[state.ordinal()] == null) {
                views[state.ordinal()] = child;
            }
        }
        // Runs after every child is collected, so the initial state hides all views but the chosen
        // one.
        setViewState(views[ViewState.LOADING.ordinal()] != null ? ViewState.LOADING : ViewState.CONTENT);
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState state) {
        viewState = state;
        for (ViewState s : ViewState.values()) {
            View view = views[s.ordinal()];
            if (view != null) {
                // States without a view are skipped. A state whose view is missing hides every
                // known view.
                view.setVisibility(s == state ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** The view shown in the given state, or null when the layout has none. */
    public View getView(ViewState state) {
        return views[state.ordinal()];
    }
}
