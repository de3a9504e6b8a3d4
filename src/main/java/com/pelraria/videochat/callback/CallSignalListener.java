/*
 * Receives call signals: ring start, a JSON signal with its owner id, ring end.
 */
package com.pelraria.videochat.callback;

import org.json.JSONObject;

public interface CallSignalListener {
    void onRingStart();
    void onSignalReceived(JSONObject jsonObject, String ownerId);
    void onRingEnd();
}
