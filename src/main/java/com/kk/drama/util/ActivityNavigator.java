/*
 * Keeps a list of the app's live activities by registering itself for the application's lifecycle
 * callbacks, so exitApp can finish all of them; it also starts screens with optional extras. Each
 * activity is added when it is created and removed when it is destroyed. The single instance is
 * made on the first getInstance call. The constructor casts KKDApp.getContext() to Application in
 * order to register, so that context must be the Application.
 */
package com.kk.drama.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kk.drama.KKDApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens, and closes every open one when the app exits.
 */
public class ActivityNavigator implements Application.ActivityLifecycleCallbacks {
    private static ActivityNavigator instance;
    /**
     * Filled and emptied only by onActivityCreated and onActivityDestroyed below.
     */
    private final List<Activity> openActivities = new ArrayList<Activity>();

    private ActivityNavigator() {
        ((Application) KKDApp.getContext()).registerActivityLifecycleCallbacks(this);
    }

    public static synchronized ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }
        return instance;
    }

    public void startActivity(Context context, Class<? extends Activity> target, Bundle extras) {
        Intent intent = new Intent(context, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public void exitApp() {
        // Loops over a copy, so onActivityDestroyed can remove entries from the live list without
        // disturbing the loop.
        for (Activity activity : new ArrayList<Activity>(openActivities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        openActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        openActivities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
