/*
 * Builds the parameters for a user's post preview and for their paged post list, and sends both as
 * JSON posts through HttpClient. Parsing of the replies is left to DynamicPreviewCallback and
 * DynamicListCallback.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.api.DynamicApi.DynamicListListener;
import com.pelraria.busniess.community.bean.DynamicInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户动态的后台接口封装。
 */
public class DynamicApi {

    public interface PreviewCallback {
        void onPreview(int count, List<String> urls);
        void onFail();
    }

    public static void fetchPostPreview(String accid, final PreviewCallback callback) {
        // LinkedHashMap keeps the parameters in insertion order.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("queryUserId", accid);
        HttpClient.postJsonRequest(UrlConfig.userHomePageApi, params, new DynamicPreviewCallback(callback));
    }

    public static void fetchUserDynamics(String pageIndex, String pageSize, String queryUserId, final DynamicListListener<DynamicInfo> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("queryUserId", queryUserId);
        // pageIndex is passed to DynamicListCallback as well. There "1" means refresh and any
        // other value means load-more, so the first page must be requested as "1".
        HttpClient.postJsonRequest(UrlConfig.listUserPostApi, params, new DynamicListCallback(callback, pageIndex));
    }
}
