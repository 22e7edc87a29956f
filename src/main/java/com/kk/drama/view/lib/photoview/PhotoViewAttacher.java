package com.kk.drama.view.lib.photoview;

/**
 * The PhotoView library's listeners, under the app's name.
 */
public class PhotoViewAttacher {
    /**
     * Extends the library's listener, so an implementation can go wherever the library expects
     * one.
     */
    public interface OnViewTapListener extends uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener {
    }
}
