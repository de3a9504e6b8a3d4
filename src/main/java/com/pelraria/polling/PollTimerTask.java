/*
 * Each timer tick clears the retry count and polls, so every period starts with fresh retries.
 */
package com.pelraria.polling;

import java.util.TimerTask;

class PollTimerTask extends TimerTask {
    final PollingTask owner;

    PollTimerTask(PollingTask pollingTask) {
        owner = pollingTask;
    }

    @Override
    public void run() {
        owner.retryCount = 0;

        owner.poll();
    }
}
