/*
 * Lays out radio buttons in wrapping rows. Each row holds children left to right until the next
 * would exceed the width, and every child is centred vertically in its row. A fixed 7dp gap
 * separates children horizontally and rows vertically. onMeasure and onLayout repeat the same
 * row-breaking walk, so the two must stay in step.
 */
package com.kk.drama.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class FlowRadioGroup extends RadioGroup {
    /**
     * Pixel gaps, converted once from 7dp in each constructor.
     */
    private int heightMargin, widthMargin;

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        widthMargin = FlowRadioGroup.dip2px(context, 7);
        heightMargin = FlowRadioGroup.dip2px(context, 7);
    }

    public FlowRadioGroup(Context context) {
        super(context);
        widthMargin = FlowRadioGroup.dip2px(context, 7);
        heightMargin = FlowRadioGroup.dip2px(context, 7);
    }

    /**
     * Sums row heights to get the height and always reports the full spec width. For example,
     * width 300 with children 100px wide plus a 14px gap gives 114 and 228 on the first row; a
     * third child reaches 342 and starts a new row.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Zero specs are UNSPECIFIED, so each child measures to its wanted size regardless of
            // the group.
            child.measure(0, 0);
            int childWidth = child.getMeasuredWidth() + widthMargin;
            int childHeight = child.getMeasuredHeight() + heightMargin;
            lineWidth += childWidth;
            lineHeight = Math.max(childHeight, lineHeight);
            // The overflowing child opens the next row, whose width and height restart from that
            // child.
            if (lineWidth > sizeWidth) {
                height += lineHeight;
                lineWidth = childWidth;
                lineHeight = childHeight;
            }

        }

        // The last row is never added inside the loop, so it is added here.
        setMeasuredDimension(sizeWidth, height + lineHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cCount = getChildCount();

        int width = r - l;
        int height = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        List<int[]> lineInfo = new ArrayList<int[]>();
        // Collects the current row as {index, width, height}. When a child overflows, the
        // collected row is placed and that child starts the new row.
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int[] childInfo = {i, childWidth, childHeight};
            lineHeight = Math.max(lineHeight, childHeight);
            lineWidth += childWidth + widthMargin;
            // 如果需要换行
            if (lineWidth > width) {
                int left = 0;
                for (int[] info : lineInfo) {
                    View childLine = getChildAt(info[0]);
                    // Centres the child in lineHeight: with lineHeight 40 and a child 30 high, the
                    // top is height+5 and the bottom height+35.
                    childLine.layout(left,
                            height + (lineHeight - info[2]) / 2,
                            left + info[1],
                            height + (lineHeight + info[2]) / 2);
                    left += info[1] + widthMargin;
                }
                height += lineHeight + heightMargin;
                lineWidth = widthMargin + childWidth;
                lineHeight = childHeight;
                lineInfo.clear();
                lineInfo.add(childInfo);
            } else {
                lineInfo.add(childInfo);
            }

        }

        // Places the last row, which the loop leaves unplaced.
        int left = 0;
        for (int[] info : lineInfo) {
            View childLine = getChildAt(info[0]);
            childLine.layout(left,
                    height + (lineHeight - info[2]) / 2,
                    left + info[1],
                    height + (lineHeight + info[2]) / 2);
            left += info[1] + widthMargin;
        }

    }

    /**
     * Divides by display density and rounds to the nearest dip.
     */
    private int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Adding 0.5 before truncating rounds: 7dp at density 2.75 gives 19.25 + 0.5, so 19px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
