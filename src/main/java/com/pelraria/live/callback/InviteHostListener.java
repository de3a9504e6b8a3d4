/*
 * Reports an outcome as a success flag plus a message.
 */
package com.pelraria.live.callback;

public interface InviteHostListener {
    void onResult(boolean success, String msg);
}
