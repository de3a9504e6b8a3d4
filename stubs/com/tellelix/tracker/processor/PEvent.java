// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.processor;

/**
 * Base of the events that travel on the tracker's event bus, stamped with their time (ms).
 */
public class PEvent implements Cloneable {

    public long time;

    public PEvent(long time) {
        this.time = time;
    }

    @Override
    public PEvent clone() {
        try {
            return (PEvent) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
