/*
 * Calls upload on the ScreenLogManager it was built with, each time it is run.
 */
package com.pelraria.busniess.screenlog;

class RetryRunnable implements Runnable {
    final ScreenLogManager logManager;

    RetryRunnable(ScreenLogManager logMgr) {
        this.logManager = logMgr;
    }

    @Override
    public void run() {
        this.logManager.upload();
    }
}
