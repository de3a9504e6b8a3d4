/*
 * FamilyWelcomeHandler calls this on success, or on failure with the response code and message.
 */
package com.pelraria.family.callback;

public interface FamilyOperationCallback {
    void onOperationDone();

    void onOperationFailed(String msg1, String msg2);
}
