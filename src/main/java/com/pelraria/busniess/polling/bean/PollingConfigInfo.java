package com.pelraria.busniess.polling.bean;

/**
 * What the polling config reply sets for the poller itself: the interval in seconds (0 keeps the
 * default).
 */
public class PollingConfigInfo {

    private int polling_interval;

    public int getPolling_interval() {
        return polling_interval;
    }
}
