/*
 * Posts an empty body to messageGoldApi, and TopMsgConfigCallback copies three values from the
 * reply into shared preferences.
 */
package com.pelraria.chat.message;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class TopMsgConfigApi {
    public static void fetchTopMsgGoldConfig() {
        Map<String, String> map = new LinkedHashMap<>();
        HttpClient.postJsonRequest(UrlConfig.messageGoldApi, map, new TopMsgConfigCallback());
    }
}
