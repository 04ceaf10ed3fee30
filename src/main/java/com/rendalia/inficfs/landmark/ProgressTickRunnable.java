package com.rendalia.inficfs.landmark;

import android.view.View;

class ProgressTickRunnable implements Runnable {

    final ProgressTimerTask timerTask;

    ProgressTickRunnable(ProgressTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.activity.progressBar.setProgress((int) timerTask.activity.progress+1);
        if (timerTask.activity.progress < 5) {
            timerTask.activity.progress += 1;
        } else {
            // Loading has completed
            timerTask.activity.viewPager.setVisibility(View.VISIBLE);
            timerTask.activity.splashLayout.setVisibility(View.GONE);
            timerTask.activity.bottomNav.setVisibility(View.VISIBLE);
            timerTask.activity.viewPager.setCurrentItem(0);
            timerTask.activity.refreshTask.cancel();
        }
    }
}
