/*
 * Callback with a single no-argument notice that some work has finished.
 */
package com.pelraria.widget.callback;

public interface FinishCallback {
    void onFinish();
}
