/*
 * Message-centre requests. One fetches the unread count, which DynamicCountCallback stores and
 * announces without any listener. The other fetches a page of messages of a given type, and the
 * results reach a DynamicMessageListener through DynamicMessageCallback.
 */
package com.pelraria.busniess.community.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.community.bean.DynamicMessageInfo;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表接口
 */
public class DynamicApi2 {

    /**
     * 获取未读消息数
     */
    public static void fetchUnreadCount() {
        // The request carries no fields, but an empty map is still passed.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        HttpClient.postJsonRequest(UrlConfig.unreadMessageCountApi,
                params,
                new DynamicCountCallback());
    }

    /**
     * 获取我的动态消息
     */
    public static void fetchDynamicMessages(String msgType,
                                            final String page,
                                            String pageSize,
                                            DynamicMessageListener listener) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("msgType", msgType);
        params.put("page", page);
        params.put("pageSize", pageSize);

        // The page string, not msgType, is what DynamicMessageCallback receives and later compares
        // with "1" to choose between refresh and load-more.
        HttpClient.postJsonRequest(UrlConfig.messageListApi,
                params,
                new DynamicMessageCallback(page, listener));
    }

    public interface DynamicMessageListener {

        // 刷新一页数据
        void onRefreshed(List<DynamicMessageInfo> data);

        // 加载更多
        void onLoadedMore(List<DynamicMessageInfo> data);

        // 操作失败
        void onFail();
    }
}
