// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.processor;

/**
 * Posted when a dialog or popup shows: its window's impressions are counted.
 */
public class DialogEvent extends PEvent {

    public DialogEvent() {
        super(System.currentTimeMillis());
    }
}
