/*
 * Sends the love-room requests for a live room through HttpClient as JSON: each method posts the
 * liveId, plus targetAccid for followTarget, to its own UrlConfig endpoint. The four action
 * methods use handlers that report true only for reply code "0" and show the server's msg
 * otherwise; fetchHeatBeatInfo instead extracts one JSON object, or null.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoveRoomApi {

    /**
     * 获取直播间心动信息
     *
     * @param callback 回调 data 中的 loveHeatBeatInfo，失败时为 null
     */
    public static void fetchHeatBeatInfo(String liveId, CompleteCallback<JSONObject> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("liveId", liveId);
        // Uses the same roomDetailApi endpoint as AuctionApi.fetchAuctionInfo; only the part of
        // the reply that is read differs.
        HttpClient.postJsonRequest(UrlConfig.roomDetailApi, params, new HeatBeatResponseCallback(callback));
    }

    /**
     * @param liveId     当前直播间liveId
     * @param targetAccId 目标用户的accid
     * @param callback    接口请求结果回调
     */
    public static void followTarget(String liveId, String targetAccId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("liveId", liveId);
        params.put("targetAccid", targetAccId);
        // Each action method from here on differs only in endpoint and handler class, and the
        // handlers share one rule, so a callback gets a plain success flag on every reply.
        HttpClient.postJsonRequest(UrlConfig.loveSelectApi, params, new TargetResponseCallback(callback));
    }

    /**
     * @param liveId   当前直播间liveId
     * @param callback 接口请求结果回调
     */
    public static void cancelFollow(String liveId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.loveEndApi, params, new ModeResponseCallback(callback));
    }

    /**
     * @param liveId   直播间id
     * @param callback 操作结果回调接口
     */
    public static void unfollowTarget(String liveId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.loveNextStageApi, params, new FollowResponseCallback(callback));
    }

    /**
     * @param liveId   当前直播间liveId
     * @param callback 操作结果回调接口
     */
    public static void startGame(String liveId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.loveStartApi, params, new ToggleResponseCallback(callback));
    }

}
