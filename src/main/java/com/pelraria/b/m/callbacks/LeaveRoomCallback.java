/*
 * Completion callback for blind-date data: it clears the host controller's in-progress request
 * flag and switches off the static LiveNavController.enabled switch. Only if the activity is still
 * alive does it show a LiveGuideDialog bound to the data.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.b.p.dialog.LiveGuideDialog;
import com.pelraria.busniess.main.bean.BlindDateData;

class LeaveRoomCallback implements CompleteCallback<BlindDateData> {
    final NavHandler host;

    LeaveRoomCallback(NavHandler navHandler) {
        this.host = navHandler;
    }

    @Override
    public void onComplete(BlindDateData blindDateData) {
        this.host.controller.requesting = false;
        LiveNavController.enabled = false;
        if (!ActivityUtils.isActivityGone(this.host.controller.activity)) {
            new LiveGuideDialog(this.host.controller.activity).bindData(blindDateData);
        }
    }
}
