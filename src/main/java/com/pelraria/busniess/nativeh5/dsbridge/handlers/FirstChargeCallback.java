/*
 * Receives the first-charge lookup started by FirstChargeTask. When a reward is loaded, it shows
 * FirstChargePayDialog with payFrom and toAccid read from the request's params. Nothing is sent
 * back to the page, and the case with no first charge does nothing.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.charge.info.FirstChargeRewardInfo;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.charge.api.FirstChargeApi;
import com.pelraria.charge.dialog.FirstChargePayDialog;

import org.json.JSONObject;

class FirstChargeCallback implements FirstChargeApi.FirstChargeListener {
    final FirstChargeTask task;

    FirstChargeCallback(FirstChargeTask task) {
        this.task = task;
    }

    @Override
    public void onNoFirstCharge() {

    }

    @Override
    public void onRewardLoaded(FirstChargeRewardInfo rewardInfo) {
        JSONObject args = task.params.optJSONObject("params");
        String payFrom = args.optString("payFrom");
        String toAccid = args.optString("toAccid");
        // The dialog is shown only while the bridge's activity is still alive.
        if (!ActivityUtils.isActivityGone(task.handler.activity)) {
            FirstChargePayDialog dialog = new FirstChargePayDialog(task.handler.activity, payFrom, toAccid, rewardInfo, null);
            dialog.show();
        }
    }
}
