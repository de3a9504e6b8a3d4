/*
 * Handles the body of the balance request sent by BalanceManager.fetchBalance. The body is parsed
 * as JSON, and only when code is the string "0" and a data object is present are bonus_balance and
 * gold_balance stored in the manager and then passed to the optional callback.
 */
package com.pelraria.cache;

import android.text.TextUtils;

import org.json.JSONObject;

import com.pelraria.net.ResponseListener;

class BalanceResponseListener implements ResponseListener {
    final BalanceManager manager;
    final BalanceManager.BalanceCallback cb;
    BalanceResponseListener(BalanceManager manager, BalanceManager.BalanceCallback cb) {
        this.manager = manager;
        this.cb = cb;
    }

    @Override
    public void onSuccess(String body) {
                    // An empty or null body stops here, and cb is not called.
                    if (TextUtils.isEmpty(body)) {
                        return;
                    }
                    // Malformed JSON is only logged, and neither the cache nor the callback is
                    // touched.
                    try {
                        JSONObject jsBody = new JSONObject(body);
                        String code = jsBody.optString("code");
                        if ("0".equals(code)) {
                            JSONObject data = jsBody.optJSONObject("data");
                            if (data != null) {
                                // A missing field defaults to zero, so data {"gold_balance":5}
                                // stores 0.0 and 5.
                                double bb = data.optDouble("bonus_balance", 0f);
                                int gb = data.optInt("gold_balance", 0);
                                manager.setBalances(bb, gb);
                                if (cb != null) {
                                    cb.onBalance(bb,gb);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
    }

}
