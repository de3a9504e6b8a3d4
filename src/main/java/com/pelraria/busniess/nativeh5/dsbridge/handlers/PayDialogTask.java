/*
 * Opens the pay WebView dialog for a bridge request with payFrom and toAccid read from the
 * request's params object, and only while the bridge's activity is still alive. No answer is sent
 * to the page. Errors such as a missing params object are printed and swallowed.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.im.dialog.PayWebviewDialog;
import com.pelraria.common.util.ActivityUtils;

import org.json.JSONObject;

class PayDialogTask implements Runnable {
    final DsBridgeApi handler;
    final JSONObject params;

    PayDialogTask(DsBridgeApi handler, JSONObject params) {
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
                PayWebviewDialog payWebviewDialog = new PayWebviewDialog(handler.activity);
                payWebviewDialog.showPay(payFrom, toAccid);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
