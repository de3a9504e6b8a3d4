/*
 * Clears RecommendAnchorManager's static active flag, then reports the page source again.
 */
package com.pelraria.b.q.recommend;

class ResetRunnable implements Runnable {
    final RecommendAnchorManager manager;

    ResetRunnable(RecommendAnchorManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        RecommendAnchorManager.active = false;
        manager.reportPageSource();
    }
}
