package com.tellelix.tracker.processor;

/**
 * Posted when a dialog or popup shows: its window's impressions are counted.
 */
public class DialogEvent extends PEvent {

    public DialogEvent() {
        super(System.currentTimeMillis());
    }
}
