/*
 * Posts call stream requests as JSON. requestShumeiCheck starts a check whose result
 * ShumeiResultParser turns into success or failure for the listener. reportStreamRequest reports a
 * finished stream, and its reply is ignored.
 */
package com.pelraria.videochat.request;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.videochat.bean.CallInfoBean;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class VideoChatRequests {

    public interface ShumeiResultListener {
        void onSuccess(String requestId, double perSecond, String perHour);

        void onFail();
    }

    public static void reportStreamRequest(VideoChatParam param) {
        Map<String, String> map = new HashMap<>();
        map.put("fromaccid", param.getCallerAccid());
        map.put("toaccid", param.getReceiverAccid());
        map.put("requestId", param.getShumeiStreamRequestId());
        // Call type "2" picks the audio endpoint; any other value, null included, picks the video
        // one.
        String url = "2".equals(param.getCallType()) ? UrlConfig.finishAudioStreamApi: UrlConfig.finishVideoStreamApi;
        HttpClient.postJsonRequest(url, map, new NoopCallback());
    }

    public static void requestShumeiCheck(CallInfoBean callInfo, ShumeiResultListener listener) {
        Map<String, String> conf = new HashMap<>();
        // Keys are filled from CallInfoBean getters exactly as written; for example, cName takes
        // getCallerAccid and sdk takes getInvite.
        conf.put("cName", callInfo.getCallerAccid());
        conf.put("tokenId", callInfo.getReceiverAccid());
        conf.put("fromaccid", callInfo.getCallerLogCode());
        conf.put("toaccid", callInfo.getReceiveLogCode());
        conf.put("type", callInfo.getAddIntegral());
        conf.put("otherTokenId", callInfo.getLessCoin());
        conf.put("invite", callInfo.getNewFromType());
        conf.put("sdk", callInfo.getInvite());
        conf.put("channelKey", callInfo.getFromType());
        // The endpoint choice reads getAgoraToken: only the value "2" selects the audio upload,
        // and anything else selects the video upload.
        String url = "2".equals(callInfo.getAgoraToken()) ? UrlConfig.uploadAudioStreamApi : UrlConfig.uploadVideoStreamApi;
        HttpClient.postJsonRequest(url, conf, new ShumeiResultParser(listener));
    }
}
