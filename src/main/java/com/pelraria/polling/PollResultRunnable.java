/*
 * Processes one poll reply off the network thread. Non-empty text goes to handleResponse, then
 * onResponse runs, and the callback is asked to retry if either throws.
 */
package com.pelraria.polling;

import android.text.TextUtils;

class PollResultRunnable implements Runnable {
    final PollResponseCallback owner;
    final String response;

    PollResultRunnable(PollResponseCallback pollResponseCallback, String response) {
        owner = pollResponseCallback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            if (!TextUtils.isEmpty(response)) {
                owner.owner.handleResponse(response);

                // The count resets only after handleResponse returns normally, so an empty reply
                // leaves the failure count unchanged.
                owner.owner.retryCount = 0;
            }
            owner.owner.onResponse(response);

            owner.owner.lastUpdateTime = System.currentTimeMillis();
        } catch (Exception e) {
            owner.retry();
        }
    }
}
