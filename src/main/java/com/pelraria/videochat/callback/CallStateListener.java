/*
 * Notified when a call is answered and when it is hung up.
 */
package com.pelraria.videochat.callback;

public interface CallStateListener {
    void onAnswered();
    void onHangUp();
}
