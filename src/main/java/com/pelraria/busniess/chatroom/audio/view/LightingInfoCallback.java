/*
 * Parses a lighting response into the burst-lamp layout. It rebuilds burstSeatMap from the
 * lightList position pairs, stores lightingStatus, and refreshes the room bridge when the status
 * is "1".
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class LightingInfoCallback implements CompleteCallback<JSONObject> {

    final AudioSeatsLayoutBurstLamp lamp;

    LightingInfoCallback(AudioSeatsLayoutBurstLamp lamp) {
        this.lamp = lamp;
    }

    @Override
    public void onComplete(JSONObject response) {
        JSONObject lightingInfo = response.optJSONObject("lightingInfo");
        if (lightingInfo != null) {
            JSONArray lightList = lightingInfo.optJSONArray("lightList");
            // When lightList is missing or empty, the old map is kept, so an empty list never
            // wipes existing pairs.
            if (lightList != null && lightList.length() > 0) {
                if (this.lamp.burstSeatMap.size() > 0) {
                    this.lamp.burstSeatMap.clear();
                }

                for (int i = 0; i < lightList.length(); ++i) {
                    JSONObject item = lightList.optJSONObject(i);
                    // A duplicate positionId overwrites the earlier entry, so the last pair wins.
                    // A missing key gives the empty string from optString.
                    String positionId = item.optString("positionId");
                    String targetPositionId = item.optString("targetPositionId");
                    this.lamp.burstSeatMap.put(positionId, targetPositionId);
                }
            }

            // The status is read and stored even when lightList was absent or empty.
            String status = lightingInfo.optString("lightingStatus");
            this.lamp.setCurrentStatus(status);
            // Only status "1" triggers the room bridge's refresh, after the status is stored.
            boolean explode = TextUtils.equals("1", status);
            if (explode && this.lamp.roomBridge != null) {
                this.lamp.roomBridge.onRefresh();
            }

        }
    }

}
