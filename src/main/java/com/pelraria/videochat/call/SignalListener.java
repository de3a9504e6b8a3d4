/*
 * Handles long-connection call signals for one room. Every signal resets the ring-end counter, and
 * a signal is dropped unless its channelId matches the call's. Matching signals either update room
 * state (fromTag, hasStarted, settlement figures) or end the call with log codes and a logged
 * reason before release. onRingEnd counts ring ends that come with no signal in between.
 */
package com.pelraria.videochat.call;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class SignalListener implements CallSignalListener {
    private final int maxRetries;
    private int retryCount;
    final VideoChatCallController room;
    
    @Override // com.pelraria.videochat.callback.CallSignalListener
    public void onRingStart() {
    }
    
    SignalListener(VideoChatCallController videoChatCallController) {
        this.room = videoChatCallController;
        maxRetries = 2;
    }
    
    @Override // com.pelraria.videochat.callback.CallSignalListener
    public void onSignalReceived(JSONObject jSONObject, String signal) {
        // Because the reset comes first, any incoming signal restarts the ring-end count, even one
        // for another channel.
        this.retryCount = 0;
        // A null payload compares as an empty channel id.
        String channelId = jSONObject != null ? jSONObject.optString("channelId") : "";
        if (!TextUtils.equals(this.room.callParam.getChannelId(), channelId)) {
            return;
        }
        switch (signal) {
            case "START_CALL_SUCCESS":
                if (TextUtils.equals(this.room.callParam.getChannelId(), channelId)) {
                    this.room.fromTag = jSONObject.optString("toastMsg");
                    this.room.markCallAccepted();
                    return;
                }
                return;
            // Payment success clears hasStarted for the caller only; a later settlement with
            // balanceFlag 0 sets it again.
            case "PAY_SUCCESS":
                if (TextUtils.equals(this.room.callParam.getChannelId(), channelId) && this.room.isCaller()) {
                    this.room.hasStarted = false;
                    return;
                }
                return;
            case "FINAL_SETTLEMENT":
            case "MINUTE_SETTLEMENT":
                handleSettlement(jSONObject);
                return;
            // Skipped once the remote side has cancelled. Otherwise the caller records receive
            // code 2402 and caller code 1402, and the receiver records caller code 1407 and
            // receive code 2404, before release.
            case "USER_HANG_UP":
                if (this.room.remoteCancelled) {
                    return;
                }
                if (this.room.isCaller()) {
                    this.room.callParam.setReceiveLogCode("2402");
                    this.room.callParam.setCallerLogCode("1402");
                } else {
                    this.room.callParam.setCallerLogCode("1407");
                    this.room.callParam.setReceiveLogCode("2404");
                }
                this.room.callParam.setNeedSelfHandUp(true);
                VideoChatCallController.logReason(this.room, "离开房间-长链接强断（用户杀进程）");
                this.room.release();
                return;
            case "RISK_NOT_PASS":
                UserErrorToaster.showErrorToast(R.string.video_chat_violations);
                this.room.callParam.setCallerLogCode("1406");
                this.room.callParam.setNeedSelfHandUp(true);
                VideoChatCallController.logReason(this.room, "离开房间-长链接断流（涉黄）");
                this.room.release();
                return;
            // This case breaks to the shared log-and-release step after the switch; every other
            // case returns first, and unknown signals are ignored.
            case "CHANNEL_NOT_EXIST":
                UserErrorToaster.showErrorMessage("对方已取消");
                break;
            default:
                return;
        }
        VideoChatCallController.logReason(this.room, "对方已经离线了,取消");
        this.room.release();
    }
    
    /**
     * Applies a settlement payload whose code is 1 and whose data field is a JSON string.
     * balanceFlag "0" marks the call started and schedules the call timeout, always for the caller
     * and for the receiver only when the receiver pays. The coin, points and time figures are
     * copied whatever the flag. A parse error is printed and leaves the earlier values in place.
     */
    private void handleSettlement(JSONObject jSONObject) {
        try {
            if (jSONObject.optInt("code") == 1) {
                JSONObject jSONObject2 = new JSONObject(jSONObject.optString("data"));
                if ("0".equals(jSONObject2.optString("balanceFlag"))) {
                    if (this.room.isCaller()) {
                        this.room.hasStarted = true;
                        VideoChatHelper.scheduleCallTimeout(this.room.activity, this.room.callParam);
                    } else if (this.room.callParam.isPayByReceiver()) {
                        this.room.hasStarted = true;
                        VideoChatHelper.scheduleCallTimeout(this.room.activity, this.room.callParam);
                    }
                }
                this.room.callParam.setLessCoin(jSONObject2.optString("less"));
                this.room.callParam.setAddIntegral(jSONObject2.optString("add"));
                this.room.callParam.setRealTime(jSONObject2.optInt("time"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override // com.pelraria.videochat.callback.CallSignalListener
    public void onRingEnd() {
        // With maxRetries 2, the first three calls only increment the count (0, 1, 2). The fourth
        // finds 3 > 2 and releases, and later calls keep releasing until a signal resets the
        // count.
        if (this.retryCount > this.maxRetries) {
            UserErrorToaster.showErrorToast(R.string.chat_err_msg);
            this.room.callParam.setNeedSelfHandUp(true);
            VideoChatCallController.logReason(this.room, "离开房间-长链接强断重新连接失败");
            this.room.release();
        }
        this.retryCount++;
    }
}
