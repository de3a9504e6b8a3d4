// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.processor;

/**
 * Posted when the app leaves the foreground: pending events and page times are uploaded.
 */
public class AppBackgroundEvent extends PEvent {

    public AppBackgroundEvent() {
        super(System.currentTimeMillis());
    }
}
