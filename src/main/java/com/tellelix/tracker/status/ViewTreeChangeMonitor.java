package com.tellelix.tracker.status;

/**
 * Told of changes in the tracked windows' view trees.
 */
public interface ViewTreeChangeMonitor {

    void onGlobalLayout();

    void onGlobalFocusChanged();

    void onScrollChanged();
}
