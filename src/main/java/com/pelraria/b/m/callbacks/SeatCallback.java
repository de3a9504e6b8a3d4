/*
 * Parses a seat with Seat.parserSeat and completes with it, or with null when the code is not "0",
 * data is missing or parsing throws.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.Seat;

import org.json.JSONObject;

final class SeatCallback implements ResponseListener {

    final CompleteCallback callback;

    SeatCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        // Without a callback nothing is parsed at all.
        if (callback == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            String code = json.optString("code");
            Seat info = null;
            if ("0".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    info = Seat.parserSeat(data);
                }
            }
            // A non-"0" code is not treated as an error: it completes normally with null.
            callback.onComplete(info);
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions, including ones thrown from the callback itself, also end in
            // onComplete(null).
            callback.onComplete(null);
        }
    }
}
