/*
 * Notified with the call parameters when a call is accepted or rejected.
 */
package com.pelraria.videochat.callback;

import com.pelraria.busniess.videochat.bean.VideoChatParam;

public interface VideoChatListener {
    void onCallAccepted(VideoChatParam bean);
    void onCallRejected(VideoChatParam bean);
}
