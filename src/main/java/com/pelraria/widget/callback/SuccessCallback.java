/*
 * Callback signalling success; requestBonus accepts it, and null is allowed there.
 */
package com.pelraria.widget.callback;

public interface SuccessCallback {
    void onSuccess();
}
