/*
 * Receives the guide data requested by NavHandler and binds it into the prepared dialog together
 * with the current tab page.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.callback.RequestCallback;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.live.bean.LiveNavBean;
import com.pelraria.busniess.live.dialog.LiveNavDialog;

class NavBeanCallback implements RequestCallback<LiveNavBean> {

    final NavHandler handler;

    final LiveNavDialog dialog;

    NavBeanCallback(NavHandler handler, LiveNavDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(LiveNavBean response) {
        // Cleared first so a later scheduleCheck can run even if the activity is gone or binding
        // fails.
        handler.controller.requesting = false;
        if (ActivityUtils.isActivityGone(handler.controller.activity)) {
            return;
        }
        try {
            dialog.bind(response, handler.controller.tabPager.getCurrentTabPage());
            // Runs only if bind did not throw, so a failed bind leaves guide checks enabled.
            LiveNavController.enabled = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String error) {
        // No retry happens; a new request needs another scheduleCheck call.
        handler.controller.requesting = false;
    }
}
