/*
 * Reports balances to an H5 caller: onBalance packs bonus and gold as strings into one JSON object
 * and passes it to the bridge completion handler.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.cache.BalanceManager;

import org.json.JSONObject;

/**
 * Returns the current bonus and gold balances to the H5 caller via
 * a callback.
 */
class BalanceReporter implements BalanceManager.BalanceCallback {
    final DsBridgeApi host;
    final CompletionHandler callback;

    BalanceReporter(DsBridgeApi host, CompletionHandler callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onBalance(double bonus, int gold) {
        JSONObject data = new JSONObject();
        try {
            // Both values go out as strings, so a bonus of 2.0 and gold of 15 arrive as "2.0" and
            // "15".
            data.put("bonus_balance", String.valueOf(bonus));
            data.put("gold_balance", String.valueOf(gold));
            callback.onResult(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
