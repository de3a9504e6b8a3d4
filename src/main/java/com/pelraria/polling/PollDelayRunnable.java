/*
 * Runs a poll after the 30-second delay posted by PollingTask.scheduleRetry.
 */
package com.pelraria.polling;

class PollDelayRunnable implements Runnable {
    final PollingTask owner;

    PollDelayRunnable(PollingTask pollingTask) {
        owner = pollingTask;
    }

    @Override
    public void run() {
        owner.poll();
    }
}
