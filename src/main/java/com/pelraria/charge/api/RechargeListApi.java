package com.pelraria.charge.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.charge.info.ChargeInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RechargeListApi {

    public interface RechargeListCallback {
        void onRecommendLoaded(String wxPay, List<ChargeInfo> recommendList);
        void onFailure();
    }

    /**
     * Posts the login token as "lt" once, with no retry. The result arrives on the callback through
     * RechargeListResponseHandler.
     */
    public static void fetchRecommendList(RechargeListCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("lt", XMParams.getLoginToken());
        HttpClient.postParamsNoRetry(UrlConfig.shopRecommendApi, params,
                new RechargeListResponseHandler(callback));
    }
}
