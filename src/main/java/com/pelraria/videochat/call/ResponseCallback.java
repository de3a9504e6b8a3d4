/*
 * Handles the server reply when the call ends: it copies settled coin, points and time into the
 * call params. Then, whatever the parse outcome, it ends the call, reports rewards and sends
 * ACTIVE_HANG_UP.
 */
package com.pelraria.videochat.call;

import com.pelraria.net.ResponseListener;
import com.pelraria.videochat.call2.CallEndHandler;
import com.pelraria.videochat.call2.VideoCallLogger;

import org.json.JSONObject;

class ResponseCallback implements ResponseListener {
    final VideoChatCallController room;

    ResponseCallback(VideoChatCallController videoChatCallController) {
        this.room = videoChatCallController;
    }

    @Override // com.pelraria.net.ResponseListener
    public void onSuccess(String json) {
        try {
            // The outer data object must have code 1, and its own data field holds a JSON string
            // that is parsed again. A missing outer object or bad inner text throws, and the error
            // is only printed.
            JSONObject optJSONObject = new JSONObject(json).optJSONObject("data");
            if (optJSONObject.optInt("code") == 1) {
                JSONObject jSONObject = new JSONObject(optJSONObject.optString("data"));
                this.room.callParam.setLessCoin(jSONObject.optString("less"));
                this.room.callParam.setAddIntegral(jSONObject.optString("add"));
                this.room.callParam.setRealTime(jSONObject.optInt("time"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CallEndHandler.endCall(this.room.callParam);
        VideoCallLogger.reportCallRewards(this.room.callParam);
        this.room.reportSignal("ACTIVE_HANG_UP");
    }
}
