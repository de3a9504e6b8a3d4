/*
 * A pair of notifications without arguments, one for start and one for end.
 */
package com.pelraria.live.callback;

public interface LiveActionCallback {
    void onStart();

    void onEnd();
}
