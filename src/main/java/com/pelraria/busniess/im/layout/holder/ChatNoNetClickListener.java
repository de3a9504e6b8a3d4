/*
 * Guards a tap on a tip message with a connectivity check. With no network it shows the
 * chat-no-net string as an error toast and stops. Otherwise it forwards the view, position and
 * message to the holder's event listener with no extra data.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.NetworkUtils;
import com.xyz.qingtian.R;

class ChatNoNetClickListener implements View.OnClickListener {

    final CustomMessageTipsHolder holder;
    final int position;
    final MessageInfo message;

    ChatNoNetClickListener(CustomMessageTipsHolder holder, int position, MessageInfo message) {
        this.holder = holder;
        this.position = position;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The check uses the application context, so it does not depend on the clicked view still
        // being attached.
        if (!NetworkUtils.isNetworkAvailable(AppGlobals.getContext())) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.chat_no_net));
            return;
        }
        // The listener may be unset, in which case a tap with the network available has no effect.
        if (holder.eventListener != null) {
            holder.eventListener.onItemClick(view, position, message, null);
        }
    }
}
