package com.kk.drama.view.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The zoomable image view of the PhotoView library, under the app's name.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {
    /**
     * Adds nothing to the library view. Layouts can name this package's class.
     */
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
