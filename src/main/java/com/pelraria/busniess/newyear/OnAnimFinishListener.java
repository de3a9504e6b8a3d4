/*
 * Called when an animation has ended, whether it completed or failed to load or start.
 */
package com.pelraria.busniess.newyear;

public interface OnAnimFinishListener {
    void onFinish();
}
