/*
 * Notified when a chat starts and when it stops.
 */
package com.pelraria.videochat.callback;

public interface ChatStateListener {
    void onStart();
    void onStop();
}
