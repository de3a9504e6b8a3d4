/*
 * Receives each poll reply and moves its handling onto ThreadPools. It also holds the retry
 * counting used when handling fails.
 */
package com.pelraria.polling;

import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.net.ResponseListener;

class PollResponseCallback implements ResponseListener {
    final PollingTask owner;

    PollResponseCallback(PollingTask pollingTask) {
        owner = pollingTask;
    }

    // schedules a delayed retry while fewer than three failures have been counted
    final void retry() {
        // Counter values 0, 1 and 2 schedule a retry. From 3 on, only a timer tick or
        // triggerPollIfDue polls again, and both reset the count.
        if (owner.retryCount < 3) {
            owner.scheduleRetry();
        }
        owner.retryCount++;
        owner.lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public void onSuccess(String response) {
        ThreadPools.execute(new PollResultRunnable(this, response));
    }
}
