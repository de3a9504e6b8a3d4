/*
 * Handles a tap on a red packet message after a primary click throttle and a non-blank peer id
 * check. A canceled message opens the packet through one of two callbacks, chosen by whether the
 * custom int is below 1. In the below-1 branch, a message that is not canceled fetches the packet
 * state instead. The remaining paths map the custom int to a status string and pass it to the
 * holder's handleStatus.
 */
package com.pelraria.busniess.im.layout.holder;

import android.app.Activity;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.ActivityStack;
import com.pelraria.redpacket.api.RedPacketApi;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils2;

class RedPackageClickListener implements View.OnClickListener {
    final String token;
    final String title;
    final String content;
    final String extra;
    final String peerId;
    final int position;
    final MessageInfo message;
    final CustomMessageRedPackageHolder holder;

    RedPackageClickListener(final CustomMessageRedPackageHolder holder, final String peerId, final MessageInfo message, final String token, final String title, final int position, final String content, final String extra) {
        this.peerId = peerId;
        this.message = message;
        this.token = token;
        this.title = title;
        this.position = position;
        this.content = content;
        this.extra = extra;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Taps rejected by the throttle are dropped.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        // Without a peer id there is nothing to open or fetch, so the tap is ignored.
        if (StringUtils2.isBlank(peerId)) {
            return;
        }

        String status = "";
        if (message.getCustomInt() < 1) {
            if (message.isCanceled()) {
                String sessionId = message.getTimMessage().getConversation().getPeer();
                Activity activity = ActivityStack.top();
                int chatType = 0;
                if (activity instanceof GroupFamilyChatActivity) {
                    chatType = 3;
                } else if (activity instanceof GroupChatActivity) {
                    chatType = 2;
                }
                // Disables further taps on the content before the open request, so the packet
                // can't be opened twice while it is pending.
                holder.contentLayout.setClickable(false);
                RedPacketApi.openRedPacket(peerId, new RedPacketUserInfoListener(this, peerId, position));
                return;
            } else if (message.getCustomInt() < 1) {
                // A message that is not canceled fetches the packet state instead of opening it.
                RedPacketApi.fetchRedPacket(peerId, new RedPacketClickCallback(this));
                return;
            } else if (message.getCustomInt() == 2) {
                status = "103";
            } else if (message.getCustomInt() == 3) {
                status = "102";
            } else {
                status = "104";
            }
        } else {
            // This branch covers a custom int of 1 or more.
            if (message.isCanceled()) {
                String sessionId = message.getTimMessage().getConversation().getPeer();
                Activity activity = ActivityStack.top();
                int chatType = 0;
                if (activity instanceof GroupFamilyChatActivity) {
                    chatType = 3;
                } else if (activity instanceof GroupChatActivity) {
                    chatType = 2;
                }
                // Opens with RedPacketResultHandler, and, unlike the branch above, leaves the
                // content clickable.
                RedPacketApi.openRedPacket(peerId, new RedPacketResultHandler(this, peerId, position));
                return;
            } else {
                // Same mapping as above: 2 gives "103", 3 gives "102", and anything else, for
                // example 5, gives "104".
                if (message.getCustomInt() == 2) {
                    status = "103";
                } else if (message.getCustomInt() == 3) {
                    status = "102";
                } else {
                    status = "104";
                }
            }
        }

        // Only the status paths reach here; every open or fetch path returned earlier.
        holder.handleStatus(message, status, peerId, true, position);
    }
}
