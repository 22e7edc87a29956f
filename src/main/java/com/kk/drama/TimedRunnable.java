/*
 * Runs a task so that any Throwable it throws is logged instead of propagating, then logs the tag
 * with the elapsed time.
 */
package com.kk.drama;

import com.kk.drama.util.Logger;

class TimedRunnable implements Runnable {
  private final String tag;
  private final Runnable task;

  TimedRunnable(String tag, Runnable task) {
    this.tag = tag;
    this.task = task;
  }

  @Override
  public void run() {
    long start = System.nanoTime();
    try {
      task.run();
    } catch (Throwable t) {
      Logger.error(t.toString());
    } finally {
      // A null tag prints as empty, and nanoseconds are divided down to whole milliseconds, so
      // 2,500,000 ns shows as 2ms.
      Logger.debug((tag == null ? "" : tag) + " (" + (System.nanoTime() - start) / 1000000L + "ms)");
    }
  }
}
