/*
 * Each method builds a string map, posts it to a UrlConfig endpoint through HttpClient, and hands
 * the reply to a callback class that parses the JSON into topic or post beans. Results reach
 * RequestCallback.onSuccess, or onError with code -1. The topic post feed instead uses
 * DynamicListListener, so its callback can tell refresh from load-more by the cursor.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.bean.TopicBean;
import com.pelraria.busniess.community.bean.TopicTagBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TopicApi {

    public static void loadTopicTagPage(int page, final RequestCallback<List<TopicTagBean>> callback) {
        Map<String, String> map = new HashMap<>();
        // The page is sent as its decimal string with a fixed page size. For example, page 3 sends
        // page "3" and pageSize "20".
        map.put("page", String.valueOf(page));
        map.put("pageSize", "20");
        String url = UrlConfig.topicHomeMoreApi;
        HttpClient.postJsonRequest(url, map, new TopicTagPageCallback(callback));
    }

    public static void loadTopics(final RequestCallback<List<TopicBean>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        String url = UrlConfig.topicPubAllApi;
        // The map is sent empty, and the reply's whole "data" array is parsed as one list.
        HttpClient.postJsonRequest(url, map, new TopicListCallback(callback));
    }

    /**
     * topicId is sent as given. A reply without a "data" object reaches the callback as an error.
     */
    public static void loadTopicDetail(String topicId, final RequestCallback<TopicTagBean> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("topicId", topicId);
        String url = UrlConfig.topicDetailApi;
        HttpClient.postJsonRequest(url, map, new TopicTagDetailCallback(callback));
    }

    public static void loadTopicDynamics(String callback, String topicId, final DynamicApi.DynamicListListener<DynamicInfo> listener) {
        Map<String, String> map = new LinkedHashMap<>();
        map.put("callback", callback);
        map.put("topicId", topicId);
        // The cursor goes both to the server and to TopicDynamicsCallback, where an empty value
        // marks a first-page refresh.
        HttpClient.postJsonRequest(UrlConfig.topicRecommendFeedApi, map, new TopicDynamicsCallback(listener, callback));
    }

    public static void loadTopicTags(final RequestCallback<List<TopicTagBean>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        String url = UrlConfig.topicHomeRecommendApi;
        HttpClient.postJsonRequest(url, map, new TopicTagCallback(callback));
    }

    public static void loadHotTopics(final RequestCallback<List<TopicBean>> callback) {
        Map<String, String> map = new LinkedHashMap<>();
        String url = UrlConfig.topicPubRecommendApi;
        HttpClient.postJsonRequest(url, map, new HotTopicsCallback(callback));
    }
}
