/*
 * Lays out every adapter item side by side in one row and scrolls by shifting them all left by
 * offset. When the child count differs from the adapter's, onLayout creates every item view at
 * once. It then places the items from x = 0 minus offset and records the total contentWidth.
 * scrollToOffset clamps offset against contentWidth and lays out again. A GestureDetector turns
 * drags into scrollToOffset calls and taps into performItemClick, and the data set observer drops
 * all children so the next layout builds them again.
 */
package com.kk.drama.view.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list laid out in one row that scrolls sideways; a tap on an item reports it to the item click
 * listener. Items without a set width are as wide as the row is high.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    public enum Orientation {
        HORIZONTAL
    }

    private ListAdapter adapter;
    private Orientation orientation = Orientation.HORIZONTAL;
    /**
     * Pixels the row is scrolled past its start; scrollToOffset keeps it between 0 and
     * contentWidth minus the view width, or at 0 when the content is narrower than the view.
     */
    private int offset;
    private int contentWidth;
    private final GestureDetector gestures;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            removeAllViewsInLayout();
            requestLayout();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is needed for the detector to receive the rest of the
                // gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Once the finger drags, parents such as a vertical scroller stop intercepting, so
                // the row keeps the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                // dx is the last move's distance, positive when the finger goes left, so the
                // content follows the finger.
                scrollToOffset(offset + (int) dx);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The child index is used as the adapter position; onLayout adds one child for
                // each item in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        requestLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        offset = 0;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Out-of-range positions are ignored. getLeft already has offset subtracted, so adding it
        // back gives the item's place in the row before scrollToOffset clamps it.
        if (position >= 0 && position < getChildCount()) {
            scrollToOffset(getChildAt(position).getLeft() + offset);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) {
            return;
        }
        int height = bottom - top;
        // Children are rebuilt only when the count differs; a data change that keeps the count
        // still reaches here with zero children, because the observer empties the row first.
        if (getChildCount() != adapter.getCount()) {
            removeAllViewsInLayout();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Every item view is built anew, with no recycled view passed in.
                View child = adapter.getView(i, null, this);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    // Items without layout params get match-parent height; their width is settled
                    // below.
                    lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, lp, true);
            }
        }
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A positive set width is used; otherwise the item is square, so in a 100 px high row
            // a wrap-content item is 100 px wide.
            int width = child.getLayoutParams().width > 0 ? child.getLayoutParams().width : height;
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // With offset 150 and items 100 wide, the items start at -150, -50, 50 and so on.
            child.layout(x - offset, 0, x - offset + width, height);
            x += width;
        }
        contentWidth = x;
    }

    private void scrollToOffset(int newOffset) {
        // For content 500 wide in a view 300 wide, offset stays within 0 to 200.
        offset = Math.max(0, Math.min(newOffset, contentWidth - getWidth()));
        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
