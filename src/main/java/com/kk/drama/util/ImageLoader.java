/*
 * Each load tags the view with its address and answers at once from a 40-entry memory cache when
 * it can. Otherwise it shows the loading image and hands the download to a pool of three threads.
 * The worker fetches and decodes the bitmap, caches it if decoding gave one, and posts back to the
 * main thread. There the result is applied only if the view's tag still holds the same address.
 */
package com.kk.drama.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.kk.drama.AppHandler;
import com.kk.drama.http.HttpSession;
import com.kookong.drama.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads network images into ImageViews off the main thread, keeping recent ones in memory. A view
 * that has been given another address meanwhile (a recycled row) keeps its newer image.
 */
public class ImageLoader {
    private static ImageLoader instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Counts entries, not bytes, because sizeOf is not overridden, so it holds at most 40 bitmaps
     * whatever their size.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(40);

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void load(ImageView view, String url) {
        load(view, url, 0, 0);
    }

    public void load(ImageView view, String url, int defaultRes) {
        load(view, url, defaultRes, defaultRes);
    }

    /** loadingRes shows while the image loads, errorRes when it can't be had; 0 for none. */
    public void load(final ImageView view, final String url, int loadingRes, final int errorRes) {
        // The tag is set first, even for an empty address, so a request still in flight for an
        // older address sees the change and drops its result.
        view.setTag(R.id.image_url, url);
        Bitmap cached = TextUtils.isEmpty(url) ? null : cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (errorRes != 0) {
                view.setImageResource(errorRes);
            }
            return;
        }
        if (loadingRes != 0) {
            view.setImageResource(loadingRes);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = fetch(url);
                if (bitmap != null) {
                    cache.put(url, bitmap);
                }
                AppHandler.postOnUi(new Runnable() {
                    @Override
                    public void run() {
                        // This check keeps a recycled row from showing a stale image when two
                        // loads for the same view overlap.
                        if (!url.equals(view.getTag(R.id.image_url))) {
                            return;
                        }
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        } else if (errorRes != 0) {
                            view.setImageResource(errorRes);
                        }
                    }
                });
            }
        });
    }

    private Bitmap fetch(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(HttpSession.rewrite(url)).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            try (InputStream in = conn.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                conn.disconnect();
            }
        } catch (Exception e) {
            Logger.debug("image failed " + url + " " + e);
            // Any failure, timeouts included, returns null, which the caller treats as the error
            // case and does not cache.
            return null;
        }
    }
}
