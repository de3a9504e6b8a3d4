/*
 * Requests the treasure bowl status for one family group. It posts familyGroupId as a JSON request
 * and lets TreasureBowlCallback parse the result into a TeasureBowlBean.
 */
package com.pelraria.live.treasurebowl.net;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.live.treasurebowl.bean.TeasureBowlBean;

import java.util.HashMap;
import java.util.Map;

public class TreasureBowlApi {
    public static void fetchTreasureBowl(String familyGroupId, RequestCallback<TeasureBowlBean> requestCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("familyGroupId", familyGroupId);
        HttpClient.postJsonRequest(UrlConfig.treasureBowlStatusApi, params, new TreasureBowlCallback(requestCallback));
    }
}
