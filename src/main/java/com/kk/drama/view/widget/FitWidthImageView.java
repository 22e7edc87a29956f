/*
 * Sizes an image view's height from its drawable's aspect ratio at the given width, and each
 * constructor sets centre-crop scaling.
 */
package com.kk.drama.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class FitWidthImageView extends ImageView {

    public FitWidthImageView(Context context) {
        super(context);
        setup();
    }

    public FitWidthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public FitWidthImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    /**
     * Uses the width spec's size whatever its mode. For example, width 1080 with a 400×300
     * drawable gives height 810. A drawable must already be set, because its intrinsic size is
     * read directly.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //获取控件的宽度。
        int width = MeasureSpec.getSize(widthMeasureSpec);
        //根据图片的宽高比设置图片控件的高度。
        setMeasuredDimension(
                width,
                (getDrawable().getIntrinsicHeight() * width) / getDrawable().getIntrinsicWidth()
        );
    }

    private void setup() {
         setScaleType(ScaleType.CENTER_CROP);
    }


}
