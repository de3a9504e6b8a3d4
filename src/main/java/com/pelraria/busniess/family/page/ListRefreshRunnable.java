/*
 * When run, this restarts playback state on the home feed adapter, reaching the pager through the
 * feed callback that posted it after a refresh.
 */
package com.pelraria.busniess.family.page;

class ListRefreshRunnable implements Runnable {

    final DynamicListCallback parent;

    ListRefreshRunnable(DynamicListCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.pager.dynamicAdapter.resetPlayback();
    }
}
