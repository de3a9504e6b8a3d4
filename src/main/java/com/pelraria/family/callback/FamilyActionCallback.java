/*
 * Receives an action result as two strings on success, or an error string on failure.
 */
package com.pelraria.family.callback;

public interface FamilyActionCallback {
    void onActionDone(String msg, String extra);

    void onActionFailed(String error);
}
