/*
 * Lets a caller learn when an engine has finished tearing down.
 */
package com.pelraria.rtc.engine;

public interface RtcDestroyCallback {
    void onFinish();
}
