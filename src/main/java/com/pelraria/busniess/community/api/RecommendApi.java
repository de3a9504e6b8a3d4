/*
 * Sends four POST requests through HttpClient, each with a map that holds at most a "callback"
 * cursor, and routes the replies to callback classes. Two report a plain success or failure
 * through ResultListener2, one delivers a DynamicRecommendInfo list, and one delivers a paged
 * DynamicInfo feed.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.DynamicRecommendInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecommendApi {

    public static void postRecommendAction(final ResultListener2 listener) {
        Map<String, String> map = new LinkedHashMap<>();
        String url = UrlConfig.markNewFollowPostApi;
        // The map is sent empty. Only the reply's "code" matters, and SimpleResultCallback checks
        // it for "200".
        HttpClient.postJsonRequest(url, map, new SimpleResultCallback(listener));
    }

    public static void loadChannelDynamics(String callback, final RecommendApi.RecommendListener listener) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("callback", callback);
        String url = UrlConfig.followListApi;
        // The cursor is not passed to the callback. RecommendListCallback reads the next cursor
        // from the reply.
        HttpClient.postJsonRequest(url, map, new RecommendListCallback(listener));
    }

    public static void loadRyeFeed(String callback, final DynamicApi.DynamicListListener<DynamicInfo> listener) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("callback", callback);
        // Passing the same cursor to ChannelDynamicsCallback lets an empty value mark a refresh.
        HttpClient.postJsonRequest(UrlConfig.followFeedApi, map, new ChannelDynamicsCallback(listener, callback));
    }

    public static void checkRedPoint(final ResultListener2 listener) {
        Map<String, String> map = new LinkedHashMap<>();
        String url = UrlConfig.hashNewFollowPostApi;
        // onSuccess here means the reply carried hasRedPoint true, not only that the request
        // succeeded.
        HttpClient.postJsonRequest(url, map, new RedPointCallback(listener));
    }

    public interface ResultListener2 {

        void onSuccess();

        void onFail();

    }

    public interface RecommendListener {

        void onRecommendList(String callback, List<DynamicRecommendInfo> list);

        void onFail();

    }
}
