/*
 * Posts runnables to the main thread through one Handler, wrapping each in a TimedRunnable that
 * logs its tag and run time. init must run first, because while handler is still null every post
 * is silently dropped.
 */
package com.kk.drama;

import android.os.Handler;
import android.os.Looper;

public final class AppHandler {
  private static boolean initialized;
  private static Handler handler;

  public static void init() {
    // Repeated calls keep the first Handler, so init can be called more than once.
    if (!initialized) {
      initialized = true;
      handler = new Handler(Looper.getMainLooper());
    }
  }

  public static final void postOnUi(Runnable action) {
    postDelayedWithTag("UI Thread posting..", action, 0L);
  }

  public static final void postDelayed(Runnable action, long delay) {
    postToHandler(handler, "", action, delay);
  }

  public static final void postDelayedWithTag(final String tag, Runnable action, long delay) {
    postToHandler(handler, tag, action, delay);
  }

  private static final void postToHandler(final Handler handler, final String tag, Runnable action, long delay) {
    if (handler != null) {
      handler.postDelayed(new TimedRunnable(tag, action), delay);
    }
  }
}
