/*
 * Handles a tap on a tips message. It first requires a network connection, and shows the
 * no-network string as an error toast when there is none. With a connection, it forwards the
 * tapped view, the position and the message to the holder's event listener, if one is set.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.app.AppGlobals;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class TipsClickListener implements View.OnClickListener {
    final CustomMessageTipsHolder holder;
    private final int position;
    private final MessageInfo message;

    TipsClickListener(CustomMessageTipsHolder holder, int position, MessageInfo message) {
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // The network check comes first, so without a connection the listener never learns of the
        // tap.
        if (!NetworkUtils.isNetworkAvailable(AppGlobals.getContext())) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.chat_no_net));
            return;
        }
        if (holder.eventListener != null) {
            // The tapped view itself is reported, with no extra data.
            holder.eventListener.onItemClick(v, position, message, null);
        }
    }
}
