/*
 * Sends the coin-rain HTTP POST requests: it looks up ids for a batch, sends a rain into a room,
 * and posts collected red envelope ids to two endpoints. Each method builds a parameter map, adds
 * the invite code where needed, and hands a matching response listener to HttpClient. That
 * listener parses the reply and calls back. The two envelope calls return without any request or
 * callback when given a null or empty list.
 */
package com.pelraria.coinrain.request;

import androidx.annotation.NonNull;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.channel.XMParams;
import com.pelraria.coinrain.CoinRainManager;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CoinRainApi {

    /**
     * Joins ids with commas and no trailing comma, so [a, b, c] becomes "a,b,c"; an empty list
     * gives "".
     */
    private static String joinIds(@NonNull List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i));
                sb.append(",");
            }
        }
        return sb.toString();
    }

    public static void fetchBatchIds(String batchId, RequestCallback<List<String>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("batchid", batchId);
        HttpClient.postJsonRequest(UrlConfig.redPacketCountApi, params, new BatchIdsCallback(callback));
    }

    public static void sendCoin(String roomId, String batchId, String issueGold, int type, final SendCoinListener listener) {
        // The same map goes to SendCoinCallback, which serializes it into a failure report.
        Map params = new HashMap<>();
        params.put("roomid", roomId);
        params.put("invitecode", XMParams.getInviteCode());
        params.put("issueGold", issueGold);
        params.put("batchid", batchId);
        // type is sent as its decimal string.
        params.put("type", String.valueOf(type));
        HttpClient.postJsonRequest(UrlConfig.redEnvelopeRainPushApi, params, new SendCoinCallback(listener, params));
    }

    public static void collectRedEnvelopes(List<String> redEnvelopeIds, RequestCallback<String> callback) {
        // Null or empty input returns silently, and the callback is never invoked.
        if (redEnvelopeIds == null || redEnvelopeIds.isEmpty()) {
            return;
        }
        Map params = new HashMap();
        params.put("invitecode", XMParams.getInviteCode());
        params.put("redEnvelopeIds", joinIds(redEnvelopeIds));
        // The manager's config is read when the call is made and sent along with the ids.
        params.put("cloudDeploy", CoinRainManager.getInstance().getConfig());
        HttpClient.postJsonRequest(UrlConfig.redEnvelopeIssuedApi, params, new SystemCoinCallback(callback, params));
    }

    public static void submitRedEnvelopes(List<String> redEnvelopeIds, String quota, RequestCallback<String> callback) {
        if (redEnvelopeIds == null || redEnvelopeIds.isEmpty()) {
            return;
        }
        Map params = new HashMap();
        params.put("invitecode", XMParams.getInviteCode());
        params.put("redEnvelopeIds", joinIds(redEnvelopeIds));
        // content is read from the manager singleton when the call is made, and quota is passed
        // through unchanged.
        params.put("content", CoinRainManager.getInstance().getContent());
        params.put("quota", quota);
        HttpClient.postJsonRequest(UrlConfig.redEnvelopeRainPoolApi, params, new UserCoinCallback(callback, params));
    }

    /**
     * SendCoinCallback calls onSuccess for code "1", onReject with the server message for "-9",
     * and onFail for anything else.
     */
    public interface SendCoinListener {
        void onSuccess();
        void onReject(String message);
        void onFail(String message);
    }
}
