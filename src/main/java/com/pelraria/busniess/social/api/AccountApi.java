/*
 * Two account requests that each build a parameter map and hand HttpClient a parsing listener: the
 * location status query is sent as a JSON body, and the lock switch is posted as form fields
 * without retry.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.ValueCallback2;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号相关接口：地区展示状态查询与锁开关设置。
 */
public class AccountApi {

    /** 查询 bool 状态与 locationDisplay。 */
    public static void fetchLocationStatus(ValueCallback2<Boolean> callback) {
        // The map is empty, so the request carries no fields; LocationCallback reports bool and
        // locationDisplay only on code "1".
        Map<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.auctionBidApi, params, new LocationCallback(callback));
    }

    /** 设置锁开关（islock / switch_type）。 */
    public static void setLockSwitch(String from, String flag, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        // The from and flag arguments go out unchanged as islock and switch_type, and
        // SetLockCallback reduces the reply to true or false.
        params.put("islock", from);
        params.put("switch_type", flag);
        HttpClient.postParamsNoRetry(UrlConfig.privateSwitchApi, params, new SetLockCallback(callback));
    }
}
