/*
 * A single notification that carries no data and returns nothing.
 */
package com.pelraria.live.callback;

public interface LiveEventListener {
    void onEvent();
}
