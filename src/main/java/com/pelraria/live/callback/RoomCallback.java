/*
 * fetchGroupAdmin's reply: msg first, then code, unlike RoomPairCallback.
 */
package com.pelraria.live.callback;

public interface RoomCallback {
    void onResult(String msg, String code);
}
