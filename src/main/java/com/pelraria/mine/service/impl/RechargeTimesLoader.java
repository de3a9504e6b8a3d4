/*
 * Requests the shop state with no parameters and no retry; RechargeTimesHandler saves the recharge
 * count from the reply.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;

public class RechargeTimesLoader {
    public static void loadRechargeTimes() {
        HashMap<String, String> commonParams = new HashMap<>();
        String url = UrlConfig.shopStateApi;
        HttpClient.postParamsNoRetry(url, commonParams, new RechargeTimesHandler());
    }
}
