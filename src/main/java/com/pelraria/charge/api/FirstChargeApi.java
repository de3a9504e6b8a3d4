package com.pelraria.charge.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.charge.info.FirstChargeRewardInfo;

import java.util.HashMap;
import java.util.Map;

public class FirstChargeApi {

    public interface FirstChargeListener {
        void onRewardLoaded(FirstChargeRewardInfo info);
        void onNoFirstCharge();
    }

    /**
     * Same request shape as the recommend list: the login token as "lt", posted once with no retry,
     * answered through FirstChargeResponseHandler.
     */
    public static void fetchFirstCharge(FirstChargeListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", XMParams.getLoginToken());
        HttpClient.postParamsNoRetry(UrlConfig.shopFirstApi, params,
                new FirstChargeResponseHandler(callback));
    }
}
