/*
 * Advances the fragment's slide pager one page every five seconds by reposting itself on the
 * fragment's handler, and wraps slideIndex back to zero once it reaches the slide count.
 */
package com.rendalia.inficfs.landmark;

class AutoScrollTask implements Runnable {

    final LandmarkFragment fragment;

    AutoScrollTask(LandmarkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // With 3 slides the pager shows pages 0, 1 and 2, then index 3 resets to 0.
        if (fragment.slideIndex == fragment.slides.size()) {
            fragment.slideIndex = 0;
        }
        fragment.slidePager.setCurrentItem((int) fragment.slideIndex);
        fragment.slideIndex = fragment.slideIndex + 1;
        fragment.handler.postDelayed(this, 5000);
    }
}
