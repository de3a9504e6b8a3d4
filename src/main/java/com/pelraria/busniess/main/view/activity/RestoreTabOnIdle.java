/*
 * Runs the deferred tab setup once, when the main looper first goes idle after a launch jump.
 * Returning false removes the handler, so setup never runs twice.
 */
package com.pelraria.busniess.main.view.activity;

import android.os.Bundle;
import android.os.MessageQueue;

class RestoreTabOnIdle implements MessageQueue.IdleHandler {
    final MainActivity activity;
    final Bundle savedState;

    RestoreTabOnIdle(MainActivity activity, Bundle bundle) {
        this.activity = activity;
        this.savedState = bundle;
    }

    @Override
    public boolean queueIdle() {
        activity.setupAndSelectTab(savedState);
        return false;
    }
}
