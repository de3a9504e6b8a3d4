/*
 * Callback reporting progress with minute and max values, or a failure message.
 */
package com.pelraria.widget.callback;

public interface ProgressCallback {

    void onProgress(int progress, int minute, double max);

    void onFail(String message);
}
