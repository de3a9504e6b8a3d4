/*
 * Code first, then message, the reverse of RoomCallback's order.
 */
package com.pelraria.live.callback;

public interface PairResultListener {
    void onResult(String code, String message);
}
