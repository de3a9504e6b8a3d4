/*
 * Fetches call tokens from the token API and reports failures. Both public request methods post
 * the same parameters; they differ only in the adapter wrapped around TokenResponseParser, where
 * one adapter requires both tokens and the other only the first. An adapter that sees a blank
 * token calls the matching report method. That method first notifies the listener, then dispatches
 * a report item.
 */
package com.pelraria.videochat.call2;

import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.videochat.bean.CallUserInfoBean;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.model.PageItem;
import com.pelraria.net.HttpClient;
import com.pelraria.report.sender.ReportSender;

import java.util.HashMap;
import java.util.Map;

public class TokenRequests {

    public interface TokenListener {
        void onSuccess(String agoraToken, String shumeiToken);

        void onFail(String msg);
    }

    public interface ShumeiTokenListener {
        void onSuccess(String shumeiToken);

        void onFail(String msg);
    }

    /**
     * Internal bridge from the response parser to the adapters; rawResponse is the unparsed body,
     * kept for failure messages.
     */
    interface TokenResultCallback {
        void onResult(String agoraToken, String shumeiToken, String rawResponse);
    }

    public static void requestAudioToken(CallUserInfoBean userInfo, TokenListener listener) {
        postTokenRequest(userInfo, new AudioTokenCallback(listener));
    }

    public static void requestShumeiToken(CallUserInfoBean userInfo, ShumeiTokenListener listener) {
        postTokenRequest(userInfo, new ShumeiTokenCallback(listener));
    }

    private static void postTokenRequest(CallUserInfoBean userInfo, TokenResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Keys are filled from CallUserInfoBean exactly as written here: uid from getNickName,
        // channel from getSex and sdk from getCity.
        params.put("uid", userInfo.getNickName());
        String shumeiId = userInfo.getAvatarUrl();
        // uidshumei is sent only when its value is not blank; the other four keys are always
        // present.
        if (!StringUtils2.isBlank(shumeiId)) {
            params.put("uidshumei", shumeiId);
        }
        params.put("channel", userInfo.getSex());
        params.put("role", "2");
        params.put("sdk", userInfo.getCity());
        HttpClient.postParamsNoRetry(UrlConfig.agoraTokenApi, params, new TokenResponseParser(callback));
    }

    /**
     * The listener is notified before the report is built. Both report methods send code 16 under
     * the same name, with the reason text in the image path field.
     */
    static void reportAudioTokenFailure(String reason, TokenListener listener) {
        if (listener != null) {
            listener.onFail(reason);
        }
        PageItem item = new PageItem();
        item.setCode(16);
        item.setName("audio_token_err");
        item.setImagePath(reason);
        ReportSender.dispatchReport(item);
    }

    static void reportShumeiTokenFailure(String reason, ShumeiTokenListener listener) {
        if (listener != null) {
            listener.onFail(reason);
        }
        PageItem item = new PageItem();
        item.setCode(16);
        item.setName("audio_token_err");
        item.setImagePath(reason);
        ReportSender.dispatchReport(item);
    }
}
