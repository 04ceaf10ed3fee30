/*
 * Performs one UI-thread step of the splash progress bar. The bar is set to progress + 1, and
 * progress rises by one per step until it reaches 5. The next step shows the pager and tab bar,
 * hides the splash, opens page 0 and cancels bar_update.
 */
package com.rendalia.inficfs.landmark;

import android.view.View;

class ProgressTickRunnable implements Runnable {

    final ProgressTimerTask timerTask;

    ProgressTickRunnable(ProgressTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        // The cast applies before the addition, so a progress of 2 gives a bar value of 3.
        timerTask.activity.bar.setProgress((int) timerTask.activity.progress+1);
        if (timerTask.activity.progress < 5) {
            timerTask.activity.progress += 1;
        } else {
            // Loading has completed
            timerTask.activity.pages.setVisibility(View.VISIBLE);
            timerTask.activity.splash.setVisibility(View.GONE);
            timerTask.activity.tab.setVisibility(View.VISIBLE);
            timerTask.activity.pages.setCurrentItem(0);
            timerTask.activity.bar_update.cancel();
        }
    }
}
