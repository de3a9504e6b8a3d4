// Part of the stand-in for the event-tracker SDK (com.tellelix.tracker), which no registry serves.
package com.tellelix.tracker.processor;

/**
 * Told of each error the tracker reports about itself.
 */
public interface IErrorInfoCallback {

    void error(String errorInfo);
}
