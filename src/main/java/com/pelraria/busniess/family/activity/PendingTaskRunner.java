/*
 * Runnable that, when run, resets playback in the dynamic adapter of the activity reached through
 * its FamilyHomeDynamicCallback.
 */
package com.pelraria.busniess.family.activity;

class PendingTaskRunner implements Runnable {

    final FamilyHomeDynamicCallback host;

    PendingTaskRunner(FamilyHomeDynamicCallback callback) {
        this.host = callback;
    }

    @Override
    public void run() {
        host.activity.dynamicAdapter.resetPlayback();
    }
}
