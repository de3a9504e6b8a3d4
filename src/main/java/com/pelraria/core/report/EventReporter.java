package com.pelraria.core.report;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Push statistics: each received ("recv") or clicked ("clk") push goes to
 * {@link UrlConfig#pushReportCallbackApi} with the app's state then ("hot" in front, "cold").
 */
public class EventReporter {

    public static void report(String event, String state) {
        report("", event, state);
    }

    public static void report(String pushId, String event, String state) {
        Map<String, String> params = new HashMap<>();
        params.put("push_id", pushId == null ? "" : pushId);
        params.put("event", event);
        params.put("state", state);
        HttpClient.postJsonRequest(UrlConfig.pushReportCallbackApi, params, null);
    }
}
