// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.status;

/**
 * Told of changes in the tracked windows' view trees.
 */
public interface ViewTreeChangeMonitor {

    void onGlobalLayout();

    void onGlobalFocusChanged();

    void onScrollChanged();
}
