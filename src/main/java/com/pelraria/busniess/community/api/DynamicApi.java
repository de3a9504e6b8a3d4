/*
 * Entry points for loading a single post and a paged post feed. Each builds a string parameter
 * map, posts it through HttpClient and hands the reply to a callback class that parses it. The
 * nested listener interfaces are also used by RecommendApi, TopicApi and the callbacks in this
 * package.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.bean.DynamicInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicApi {

    public static void loadDynamicDetail(String postId, final RequestCallback<DynamicInfo> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("postId", postId);
        String url = UrlConfig.articleDetailApi;
        HttpClient.postJsonRequest(url, map, new DynamicDetailCallback(callback));
    }

    public static void loadDynamicFeed(String callback, final DynamicApi.DynamicListListener<DynamicInfo> listener) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("callback", callback);
        // The same cursor goes to the server and to RecommendFeedCallback, whose empty-or-not
        // check picks refresh or load-more.
        HttpClient.postJsonRequest(UrlConfig.recommendFeedApi, map, new RecommendFeedCallback(listener, callback));
    }

    public interface CommentResultListener<T> {

        void onSuccess(T data);

        void onFail(String msg);

        void onNotAllowed();

    }

    /**
     * onError receives type 1 when a first-page load failed and type 2 when a load-more failed, as
     * the feed callbacks set it.
     */
    public interface DynamicListListener<T> {

        void onRefresh(String callback, List<T> list);

        void onLoadMore(String callback, List<T> list);

        void onError(int type, String msg);

    }
}
