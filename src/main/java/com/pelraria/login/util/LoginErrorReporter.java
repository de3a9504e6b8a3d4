/*
 * Posts a login error record with four fields, once and without retry. NoOpCallback discards the
 * reply, so callers never learn whether the record arrived.
 */
package com.pelraria.login.util;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录错误上报，无业务回调。
 */
public class LoginErrorReporter {

    public static void reportLoginError(String type, String usertype, String errorCode, String errorMsg) {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("usertype", usertype);
        map.put("error_code", errorCode);
        map.put("error_msg", errorMsg);
        HttpClient.postParamsNoRetry(UrlConfig.recordLogApi, map, new NoOpCallback());
    }
}
