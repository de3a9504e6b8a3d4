/*
 * Callback reporting a boolean result, or a failure without details.
 */
package com.pelraria.widget.callback;

public interface BooleanResultCallback {
    void onResult(boolean result);

    void onFailure();
}
