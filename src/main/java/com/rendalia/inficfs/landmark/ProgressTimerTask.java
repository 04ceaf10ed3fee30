/*
 * Timer task that passes each tick to the UI thread through runOnUiThread, since the views that
 * ProgressTickRunnable changes may only be touched there.
 */
package com.rendalia.inficfs.landmark;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

    final MainActivity activity;

    ProgressTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ProgressTickRunnable(this));
    }
}
