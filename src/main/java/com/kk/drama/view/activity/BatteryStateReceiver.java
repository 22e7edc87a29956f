/*
 * Turns a battery broadcast into a percentage, hands it to the reader's episode state and redraws
 * the page view.
 */
package com.kk.drama.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Shows the battery level the system reports at the foot of the reader's page.
 */
class BatteryStateReceiver extends BroadcastReceiver {
    final DramaReaderActivity activity;

    BatteryStateReceiver(DramaReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // For level 45 and scale 50 this gives 90; a scale of zero or less falls back to the raw
        // level.
        activity.episodes.applyPageState(scale > 0 ? level * 100 / scale : level);
        activity.pageView.refresh();
    }
}
