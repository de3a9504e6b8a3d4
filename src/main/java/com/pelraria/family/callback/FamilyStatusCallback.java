/*
 * Signals that a status update finished, or that it failed with a message.
 */
package com.pelraria.family.callback;

public interface FamilyStatusCallback {
    void onStatusUpdated();

    void onStatusFailed(String msg);
}
