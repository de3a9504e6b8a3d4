package com.pelraria.core.report;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.push.dispatch.PushSessionHelper;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Push statistics and binding: each received ("recv") or clicked ("clk") push goes to
 * {@link UrlConfig#pushReportCallbackApi} with the app's state then ("hot" in front, "cold"); the
 * push client id is bound to the account after login and unbound on logout.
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

    /** Binds the device's push client id to the logged-in account. */
    public static void reportCid(String cid) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", cid);
        HttpClient.postParamsNoRetry(UrlConfig.pushBindApi, params, null);
    }

    public static void onLogout() {
        PushSessionHelper.unbind(AppGlobals.getContext());
    }
}
