/*
 * Measures the list against a very large AT_MOST height rather than its parent's limit, so it
 * takes the full height of its items and does not scroll by itself inside a ScrollView.
 */
package com.kk.drama.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不会出现滚动条
 */
public class NotScrollListView extends ListView {
	
	public NotScrollListView(Context context) {
		super(context);
	}
	
	public NotScrollListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public NotScrollListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 重写该方法，达到使ListView适应ScrollView的效果
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift by 2 keeps the size within the bits left free by the two mode bits of a
		// MeasureSpec.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
