/*
 * Handles a tap on an intimacy unlock video message. With no network it shows a toast and stops;
 * otherwise it forwards the tap to the holder's item event listener and reports view event "126".
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.NetworkUtils;
import com.xyz.qingtian.R;

class IntimacyUnlockVideoClickListener implements View.OnClickListener {

    private final CustomMessageIntimacyUnlockVideoHolder holder;
    private final int position;
    private final MessageInfo message;

    IntimacyUnlockVideoClickListener(CustomMessageIntimacyUnlockVideoHolder holder, int position, MessageInfo message) {
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Taps made while offline stop here, reaching neither the listener nor the report.
        if (!NetworkUtils.isNetworkConnected(AppGlobals.getContext())) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.chat_no_net));
            return;
        }
        // The report is sent only when a listener exists, so taps with no listener are not
        // counted.
        if (holder.eventListener != null) {
            // No extra JSON exists for this message type, so receivers get null for it.
            holder.eventListener.onItemClick(v, position, message, null);
            ViewReporter.reportSimple("126", 1);
        }
    }
}
