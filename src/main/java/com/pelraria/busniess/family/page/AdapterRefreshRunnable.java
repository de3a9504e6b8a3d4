/*
 * When run, this restarts playback state on the home pager's feed adapter. It holds the pager
 * directly, while ListRefreshRunnable does the same call through the feed callback.
 */
package com.pelraria.busniess.family.page;

class AdapterRefreshRunnable implements Runnable {

    final FamilyCenterHomePager pager;

    AdapterRefreshRunnable(FamilyCenterHomePager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.dynamicAdapter.resetPlayback();
    }
}
