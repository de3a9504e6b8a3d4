/*
 * Starts the first-charge lookup for a bridge request and keeps the request JSON, so
 * FirstChargeCallback can read payFrom and toAccid when the reward arrives.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.charge.api.FirstChargeApi;

import org.json.JSONObject;

class FirstChargeTask implements Runnable {
    final DsBridgeApi handler;
    final JSONObject params;

    FirstChargeTask(DsBridgeApi handler, JSONObject params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            FirstChargeApi.fetchFirstCharge(new FirstChargeCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
