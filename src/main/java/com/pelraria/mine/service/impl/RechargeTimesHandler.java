/*
 * Stores the recharge_times count from a shop-state response in shared preferences under
 * user_recharge_times.
 */
package com.pelraria.mine.service.impl;

import android.text.TextUtils;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class RechargeTimesHandler implements ResponseListener {
    @Override
    public void onSuccess(String string) {
        try {
            JSONObject rootObj = new JSONObject(string);
            String code = rootObj.optString("code");
            // Nothing is written unless code is "0" and a data object exists.
            if (TextUtils.equals(code, "0")) {
                JSONObject dataObj = rootObj.optJSONObject("data");
                if (dataObj != null) {
                    // optInt yields 0 when the field is missing or not numeric, so 0 is stored in
                    // that case.
                    int rechargeTimes = dataObj.optInt("recharge_times");
                    SharedPrefsHelper.applyInt("user_recharge_times", rechargeTimes);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
