package com.tellelix.tracker.processor;

/**
 * Told of each error the tracker reports about itself.
 */
public interface IErrorInfoCallback {

    void error(String errorInfo);
}
