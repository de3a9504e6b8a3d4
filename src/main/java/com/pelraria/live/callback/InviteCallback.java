/*
 * Reply of setGroupAdmin through CodeMessageCallback2: msg first, then code.
 */
package com.pelraria.live.callback;

public interface InviteCallback {
    void onResult(String msg, String code);
}
