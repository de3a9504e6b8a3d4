/*
 * Handles a tap on a task message after the click throttle. It builds a BridgeResult whose title
 * is the wellness URL with a callType query, sets it on the holder's H5 view and reports view
 * event "129". It then forwards the tap to the item listener if one is set.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.bridge.model.BridgeResult;

class PupilTaskClickListener implements View.OnClickListener {

    private final CustomMessagePupilTaskHolder holder;
    private final String callType;
    private final int position;
    private final MessageInfo message;

    PupilTaskClickListener(CustomMessagePupilTaskHolder customMessagePupilTaskHolder, String callType, int i, MessageInfo messageInfo) {
        this.holder = customMessagePupilTaskHolder;
        this.callType = callType;
        this.position = i;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        BridgeResult bridgeResult = new BridgeResult();
        // Example: a callType of "3" passes "callType=3" to appendQuery on the wellness URL, and
        // the result is stored as the title.
        bridgeResult.setTitle(StringUtils2.appendQuery(UrlConfig.wellnessUrl, "callType=" + callType));
        // Set before the listener is notified, so the H5 view already holds the URL when the
        // listener runs.
        holder.h5View.setBridgeResult(bridgeResult);
        // Reported even when no item listener is set.
        ViewReporter.reportSimple("129", 1);
        if (holder.eventListener != null) {
            holder.eventListener.onItemClick(v, position, message, null);
        }
    }
}
