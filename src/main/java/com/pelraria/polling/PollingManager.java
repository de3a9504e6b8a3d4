package com.pelraria.polling;

public class PollingManager {

    /**
     * Polls only if the interval has elapsed since the last update.
     */
    public static void triggerPoll() {
        PollingConfigManager.getInstance().triggerPollIfDue();
    }

    /**
     * Calls after the first one are ignored.
     */
    public static void startPolling() {
        PollingConfigManager.getInstance().start();
    }
}
