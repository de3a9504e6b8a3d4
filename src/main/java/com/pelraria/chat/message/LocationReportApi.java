/*
 * Sends the current longitude and latitude from XMParams to the accost endpoint, with lng before
 * lat in the LinkedHashMap's insertion order, and drops the reply through NoopCallback.
 */
package com.pelraria.chat.message;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocationReportApi {
    public static void uploadLocation() {
        Map<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("lng", XMParams.getLng());
        hashMap.put("lat", XMParams.getLat());
        HttpClient.postParamsNoRetry(UrlConfig.doAccostApi, hashMap, new NoopCallback());
    }
}
