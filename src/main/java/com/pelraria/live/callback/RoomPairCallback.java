/*
 * Takes the same two strings as RoomCallback, but code comes before msg.
 */
package com.pelraria.live.callback;

public interface RoomPairCallback {
    void onResult(String code, String msg);
}
