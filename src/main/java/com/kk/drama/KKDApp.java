/*
 * Application entry point that stores itself for getContext, then starts the native stream helper,
 * the app constants and the main-thread handler, in that order.
 */
package com.kk.drama;

import android.app.Application;
import android.content.Context;

import com.kk.drama.config.AppConstants;
import com.kk.drama.http.StreamHelper;
import com.kk.drama.util.Logger;

public class KKDApp extends Application{
  private static Context context;

  @Override
  public void onCreate() {
    super.onCreate();
    context = this;
    Logger.debug("Cpp init result " + StreamHelper.init(this, "YOUR_APP_KEY"));
    AppConstants.init();
    AppHandler.init();
  }


  public static Context getContext() {
    return context;
  }
}
