/*
 * Main-looper handler that runs the delayed guide check queued by LiveNavController.scheduleCheck
 * under message 1.
 */
package com.pelraria.b.m.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.busniess.live.dialog.LiveNavDialog;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.b.p.privacy.BlindDateRepository;

class NavHandler extends Handler {

    final LiveNavController controller;

    NavHandler(LiveNavController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (1 == msg.what) {
            // Removes copies queued during the delay so one burst of scheduleCheck calls sends one
            // request.
            controller.handler.removeMessages(1);
            if (JuvenileModeHelper.isJuvenileMode()) {
                // In juvenile mode the guide request is skipped and the invite info fetch runs
                // instead, still marked as requesting.
                controller.requesting = true;
                BlindDateRepository.getInstance().fetchInviteInfo(new LeaveRoomCallback(this));
                return;
            }
            // Created before the request so NavBeanCallback only has to bind data to it.
            LiveNavDialog dialog = new LiveNavDialog(controller.activity);
            controller.requesting = true;
            LiveNavController.requestNavList(new NavBeanCallback(this, dialog));
        }
    }
}
