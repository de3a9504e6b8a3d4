/*
 * Uploads call log entries to the video chat log API, one request per role. reportCallRewards can
 * send a coin entry for the caller side and an integral entry for the receiver side. reportCallEnd
 * sends one entry for the local role. Both go through uploadCallLog, which reads the log code just
 * stored on the entry, and the response is ignored.
 */
package com.pelraria.videochat.call2;

import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.net.HttpClient;
import com.pelraria.net.ResponseListener;

import java.util.HashMap;
import java.util.Map;

public class VideoCallLogger {
    public static void reportCallRewards(VideoChatParam entry) {
        boolean isCaller = "video_chat_caller".equals(entry.getCallUserType());

        // The coin entry needs a coin amount and a caller log code, and is sent by the caller or
        // when needSelfHandUp is set. The integral entry below mirrors this, so with
        // needSelfHandUp both entries can be sent.
        if (!TextUtils.isEmpty(entry.getLessCoin()) && !TextUtils.isEmpty(entry.getCallerLogCode()) && (isCaller || entry.isNeedSelfHandUp())) {
            // The log code must be set on the entry before uploading because uploadCallLog reads
            // it from there; the second upload overwrites it.
            entry.setLogCode(entry.getCallerLogCode());
            uploadCallLog("1", entry);
        }

        if (!TextUtils.isEmpty(entry.getAddIntegral()) && !TextUtils.isEmpty(entry.getReceiveLogCode()) && (!isCaller || entry.isNeedSelfHandUp())) {
            entry.setLogCode(entry.getReceiveLogCode());
            uploadCallLog("2", entry);
        }
    }

    /**
     * Role "1" reports the coin amount and any other role the integral amount, with empty values
     * sent as "0".
     */
    private static synchronized void uploadCallLog(String role, VideoChatParam entry) {
        Map<String, String> params = new HashMap();
        params.put("roleid", role);
        params.put("activeaccid", entry.getCallerAccid());
        params.put("passiveaccid", entry.getReceiverAccid());
        params.put("callid", entry.getChannelId());
        params.put("callstate", entry.getLogCode());
        params.put("talktime", String.valueOf(entry.getTalktime()));

        String coinOrIntegral;
                if ("1".equals(role)) {
                        coinOrIntegral = entry.getLessCoin();
        } else {
                        coinOrIntegral = entry.getAddIntegral();
        }

                coinOrIntegral = TextUtils.isEmpty(coinOrIntegral) ? "0" : coinOrIntegral;
        params.put("goldnum", coinOrIntegral);

        params.put("sdk", entry.getEngineType());

        String callType;

        // Normal calls send 1 for call type "1" and 2 otherwise, or 6 and 7 when invite is "1".
        // All other from-types send 3 or 4, or 5 for handOut. For example, normal with type "2"
        // and invite "1" gives 7.
        if ("normal".equals(entry.getFromType())) {
            callType = "1".equals(entry.getCallType()) ? "1" : "2";

            if (TextUtils.equals("1", entry.getInvite())) {
                callType = "1".equals(entry.getCallType()) ? "6" : "7";
            }
        } else {
            callType = "1".equals(entry.getCallType()) ? "3" : "4";

            if ("handOut".equals(entry.getNewFromType())) {
                callType = "5";
            }
        }

        params.put("calltype", callType);

        HttpClient.postJsonRequest(UrlConfig.videoChatLogApi, params, new ResponseListener() {
            public void onSuccess(String response) {
            }
        });
    }

    /**
     * Role is "1" for the caller, so a caller's end report carries the coin amount and a
     * receiver's carries the integral amount.
     */
    public static void reportCallEnd(VideoChatParam entry) {
        uploadCallLog("video_chat_caller".equals(entry.getCallUserType()) ? "1" : "2", entry);
    }
}
