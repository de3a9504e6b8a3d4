/*
 * Parses a join-status reply for a FamilyJoinCallback. With "code" "200", three values from "data"
 * go to onJoined. Any other code or any exception calls onFail, which carries no message. A null
 * callback turns both into no-ops.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyJoinCallback;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyAudioStatusHandler implements ResponseListener {
    final FamilyJoinCallback callback;

    FamilyAudioStatusHandler(FamilyJoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String json) {
        try {
            final JSONObject jSONObject = new JSONObject(json);
            String optString = jSONObject.optString("code");
            if ("200".equals(optString)) {
                // A missing "data" object gives null here. The NullPointerException on the next
                // line is caught, so the reply is reported through onFail.
                JSONObject optJSONObject2 = jSONObject.optJSONObject("data");
                // The two public flags pass through as raw strings, with an absent key giving an
                // empty string. An absent "isMember" gives false.
                gJsonHandlerRunnable2(
                        optJSONObject2.optString("isPublicAudioLive"),
                        optJSONObject2.optString("isPublicVideoMulty"),
                        optJSONObject2.optBoolean("isMember")
                );
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gDefaultHandlerRunnable();
    }

    private void gJsonHandlerRunnable2(String isPublicAudioLive, String isPublicVideoMulty, boolean isMember) {
        if (callback != null) {
            callback.onJoined(isPublicAudioLive, isPublicVideoMulty, isMember);
        }
    }

    private void gDefaultHandlerRunnable() {
        if (callback != null) {
            callback.onFail();
        }
    }
}
