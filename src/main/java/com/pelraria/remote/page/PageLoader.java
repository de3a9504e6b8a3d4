/*
 * Posts a status request with no parameters and paged list requests, all without retry. Replies go
 * to one shared DataCallback through CodeResponseHandler and DataResponseHandler.
 */
package com.pelraria.remote.page;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.remote.callback.DataCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 分页拉取数据
 */
public class PageLoader {

    /**
     * Package-private so both handlers can reach it. It may be null, in which case replies are
     * ignored.
     */
    DataCallback callback;

    public PageLoader(DataCallback callback) {
        this.callback = callback;
    }

    public void loadStatus() {
        HashMap<String, String> commonParams = new HashMap<>();
        String url = UrlConfig.setNoticeReadApi;
        HttpClient.postParamsNoRetry(url, commonParams, new CodeResponseHandler(this));
    }

    public void loadPage(String pageCount, String pageNo) {
        Map<String, String> commonParams = new HashMap<>();
        // Page size and page number are passed through as strings without any checks.
        commonParams.put("page_size", pageCount);
        commonParams.put("page", pageNo);
        String url = UrlConfig.noticesListApi;
        HttpClient.postParamsNoRetry(url, commonParams, new DataResponseHandler(this));
    }

}
