/*
 * Sends the head frame requests. Each method packs its string arguments into a parameter map and
 * posts it through HttpClient to a URL from UrlConfig. It then hands the reply to a handler that
 * parses it and calls the caller's callback. The list, single-frame and update requests use
 * separate handlers because their replies differ in shape and in the success code they expect.
 */
package com.pelraria.headframe.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class HeadFrameApi {

    public static void fetchHeadFrameListByOther(String type,
                                                 String otherAccid,
                                                 HeadFrameListCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Null arguments go into the map as null values, which HashMap accepts.
        params.put("type", type);
        params.put("otherAccid", otherAccid);
        HttpClient.postJsonRequest(UrlConfig.userHeadFrameApi, params,
                new HeadFrameListResponseHandler(callback));
    }

    public static void fetchAimHeadFrame(String type, String aimAccid,
                                         HeadFrameCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("aimaccid", aimAccid);
        HttpClient.postJsonRequest(UrlConfig.userFrameStateApi, params,
                new HeadFrameResponseHandler(callback));
    }

    /**
     * fetch headframe list
     *
     * @param pageNum     page number
     * @param pageSize    page size
     */
    public static void fetchHeadFrameList(String pageNum, String pageSize, String headFrameId,
                                          HeadFrameListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The frame id is sent under the key type, as wearId is in updateHeadFrameState.
        params.put("type", headFrameId);
        // Only this request goes through postParamsNoRetry, and its reply is parsed by the handler
        // that expects code 0.
        HttpClient.postParamsNoRetry(UrlConfig.headFrameListApi, params,
                new HeadFrameArrayResponseHandler(callback));
    }

    public static void updateHeadFrameState(String wearId, String status, String isWear,
                                            String id, BooleanCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("type", wearId);
        params.put("dischargeState", status);
        params.put("wearState", isWear);
        params.put("viceid", id);
        HttpClient.postJsonRequest(UrlConfig.alterHeadStateApi, params,
                new BooleanResponseHandler(callback));
    }
}
