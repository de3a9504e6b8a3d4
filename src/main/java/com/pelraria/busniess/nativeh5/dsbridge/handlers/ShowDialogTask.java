/*
 * Opens the charge dialog through ChargeDialogLauncher with payFrom and toAccid from the request's
 * params object, and skips it once the activity is gone. The page gets no answer, and any
 * exception is only printed.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.common.util.ActivityUtils;
import com.pelraria.charge.ui.ChargeDialogLauncher;

import org.json.JSONObject;

class ShowDialogTask implements Runnable {
    final DsBridgeApi handler;
    final JSONObject params;

    ShowDialogTask(DsBridgeApi handler, JSONObject params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            JSONObject args = this.params.optJSONObject("params");
            String payFrom = args.optString("payFrom");
            String toAccid = args.optString("toAccid");
            if (!ActivityUtils.isActivityGone(handler.activity)) {
                ChargeDialogLauncher.show(handler.activity, payFrom, toAccid);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
