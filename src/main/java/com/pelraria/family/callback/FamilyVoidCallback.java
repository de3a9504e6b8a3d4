/*
 * The void, join and apply handlers call onDone on code 200, and onDoneFailed with a message
 * otherwise.
 */
package com.pelraria.family.callback;

public interface FamilyVoidCallback {
    void onDone();

    void onDoneFailed(String msg);
}
