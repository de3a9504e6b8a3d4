/*
 * Posted 200 ms after onResume, it clears isPaused so that back presses go through the
 * double-press exit logic again.
 */
package com.pelraria.busniess.main.view.activity;

class ResumeFlagResetRunnable implements Runnable {
    final MainActivity activity;

    ResumeFlagResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isPaused = false;
    }
}
