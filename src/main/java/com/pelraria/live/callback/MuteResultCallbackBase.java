/*
 * Receives cancelForbiddenUser's outcome as one string through CodeResultCallback2.
 */
package com.pelraria.live.callback;

public interface MuteResultCallbackBase {
    void onResult(String msg);
}
