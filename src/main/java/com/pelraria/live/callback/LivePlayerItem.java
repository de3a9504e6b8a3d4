package com.pelraria.live.callback;

/**
 * A page of the live pager: it starts when selected (with the scroll direction and position),
 * reports whether it runs, and stops when it leaves the screen.
 */
public interface LivePlayerItem {
    void startLive(String roomType, int entryType);

    boolean isStarted();

    void onLiveEnd(int position);
}
