/*
 * Runs LogManager.upload through uploadNow when the scheduleUpload or onBatchSent timer fires.
 */
package com.pelraria.busniess.screenlog;

final class UploadRunnable implements Runnable {
    UploadRunnable() {
    }

    @Override
    public void run() {
        LogManager.uploadNow();
    }
}
