/*
 * Shows the charge limit tips dialog for a bridge request, with payFrom, toAccid and goodId read
 * from the request's params object. No answer is sent to the page.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.im.dialog.ChargeTipsDialog;
import com.pelraria.common.util.ActivityUtils;

import org.json.JSONObject;

class GoodsDialogTask implements Runnable {
    final DsBridgeApi handler;
    final JSONObject params;

    GoodsDialogTask(DsBridgeApi handler, JSONObject params) {
        this.handler = handler;
        this.params = params;
    }

    @Override
    public void run() {
        try {
            JSONObject args = this.params.optJSONObject("params");
            String payFrom = args.optString("payFrom");
            String toAccid = args.optString("toAccid");
            String goodId = args.optString("goodId");
            // Skipped when the activity is gone. A missing params object throws inside the try
            // block and is only printed.
            if (!ActivityUtils.isActivityGone(handler.activity)) {
                ChargeTipsDialog.showLimitTips(handler.activity, payFrom, toAccid, goodId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
