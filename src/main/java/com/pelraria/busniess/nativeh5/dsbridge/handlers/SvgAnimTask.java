/*
 * Runs on the main thread after a successful gift request. It first answers the page with
 * {"message": "success"}. Then, if the activity is alive and is a CommonH5Activity, it plays the
 * gift entity's large SVGA animation.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.pelraria.common.util.ActivityUtils;

import org.json.JSONObject;

class SvgAnimTask implements Runnable {
    final GiftCallback task;

    SvgAnimTask(GiftCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            JSONObject message = new JSONObject();
            message.put("message", "success");
            // The answer is sent before the activity check, so the page hears of success even when
            // no animation plays.
            task.callback.onResult(message);
            if (!ActivityUtils.isActivityGone(task.handler.activity)) {
                if (task.handler.activity instanceof CommonH5Activity) {
                    ((CommonH5Activity) task.handler.activity).playSvga(task.entity.getSvgBigAnimUrl());
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
