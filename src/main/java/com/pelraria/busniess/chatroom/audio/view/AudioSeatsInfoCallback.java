/*
 * Applies fetched love-room seat data to the layout. It keeps the previous stage when the JSON has
 * no "stage", and stops the love animation in stages 4 and 5.
 */
package com.pelraria.busniess.chatroom.audio.view;

import org.json.JSONObject;

import com.pelraria.callback.CompleteCallback;

class AudioSeatsInfoCallback implements CompleteCallback<JSONObject> {
    final AudioSeatsLayoutLove layout;

    AudioSeatsInfoCallback(AudioSeatsLayoutLove love) {
        this.layout = love;
    }

    @Override
    public void onComplete(JSONObject data) {
        // lastTimestamp is reset even when data is null.
        layout.lastTimestamp = 0L;
        if (data != null) {
            layout.stage = data.has("stage") ? data.optInt("stage") : layout.stage;
            if (layout.stage == 4 || layout.stage == 5) {
                layout.loveAnimView.stopAnimation();
            }
            layout.updateFromJson(data);
        }
    }
}
