/*
 * Clears LogManager's isFlushing flag when enqueue's 1000 ms timer fires.
 */
package com.pelraria.busniess.screenlog;

final class FlushRunnable implements Runnable {
    FlushRunnable() {
    }

    @Override
    public void run() {
        LogManager.markFlushing(false);
    }
}
