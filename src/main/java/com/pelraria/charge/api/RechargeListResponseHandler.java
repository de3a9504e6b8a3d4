/*
 * Parses the recommend-list reply into the wxPay value and a list of ChargeInfo for
 * RechargeListApi's callback. Every outcome reaches a non-null callback. Success returns right
 * after onRecommendLoaded, while a non-zero code or any exception falls through to onFailure. An
 * exception thrown by onRecommendLoaded itself is also caught, so onFailure can follow a success
 * call.
 */
package com.pelraria.charge.api;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.charge.info.ChargeInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class RechargeListResponseHandler implements ResponseListener {
    final RechargeListApi.RechargeListCallback callback;

    RechargeListResponseHandler(RechargeListApi.RechargeListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject rootJson = new JSONObject(response);
            String responseCode = rootJson.optString("code");
            if ("0".equals(responseCode)) {
                JSONObject dataJson = rootJson.optJSONObject("data");
                // "recommend" is taken as text: optString on a nested JSON array yields its
                // serialized form, which JsonUtils.parseList then decodes.
                String recommendArray = dataJson.optString("recommend");
                String wxPay = dataJson.optString("wxPay");
                List<ChargeInfo> recommendList = JsonUtils.parseList(recommendArray, ChargeInfo.class);
                if (callback != null) {
                    callback.onRecommendLoaded(wxPay, recommendList);
                    return; // 成功时在这里返回
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 返回码非0或数据解析失败时回调
        if (callback != null) {
            callback.onFailure();
        }
    }
}
