/*
 * Delayed task that finishes PushJumpActivity once, unless onPause already did. Clearing
 * pendingFinish first keeps finish from running twice.
 */
package com.pelraria.busniess.push.activity;

class PushFinishTask implements Runnable {
    final PushJumpActivity activity;
    PushFinishTask(PushJumpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pendingFinish) {
            activity.pendingFinish = false;
            activity.finish();
        }
    }
}
