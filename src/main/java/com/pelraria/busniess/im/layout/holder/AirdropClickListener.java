/*
 * Handles a tap on an airdrop chat message. After a click throttle and a blank-id check, it takes
 * the top activity from the activity stack. If the holder's messageStatus is 0, it asks the
 * airdrops API for the airdrop's current state; otherwise it opens the detail screen straight
 * away. The callback built here keeps this listener and later reads its id, chat type, message,
 * name, avatar and nickname, and writes the new status back into the same holder.
 */
package com.pelraria.busniess.im.layout.holder;

import android.app.Activity;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.ActivityStack;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.airdrops.activity.AirDropsDetailActivity;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.busniess.airdrops.net.AirdropsApi;

class AirdropClickListener implements View.OnClickListener {
    final String airdropId;
    final int chatType;
    final CustomMessageAirdropsHolder holder;
    final String headImg;
    final MessageInfo message;
    final String name;
    final String nickName;

    AirdropClickListener(CustomMessageAirdropsHolder customMessageAirdropsHolder, String airdropId, MessageInfo messageInfo, int chatType, String name, String headImg, String nickName) {
        this.holder = customMessageAirdropsHolder;
        this.airdropId = airdropId;
        this.message = messageInfo;
        this.chatType = chatType;
        this.name = name;
        this.headImg = headImg;
        this.nickName = nickName;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A throttled tap or a missing airdrop id ends the click silently, before any activity
        // lookup.
        if (!ClickThrottle.canClickPrimary() || StringUtils2.isBlank(this.airdropId)) {
            return;
        }
        Activity top = ActivityStack.top();
        // Without a live top activity there is nothing to host a dialog or start a screen from.
        if (ActivityUtils.isActivityGone(top)) {
            return;
        }
        String peer = this.message.getTimMessage().getConversation().getPeer();
        // Only status 0 triggers a server query. The callbacks replace it with 1, 2 or 3, so later
        // taps skip the network.
        if (this.holder.messageStatus == 0) {
            // The code passed to the callback comes from the top activity's class: 3 for
            // GroupFamilyChatActivity, 2 for GroupChatActivity, and 0 for anything else.
            AirdropsApi.fetchNodeInfo(this.airdropId, new AirdropNodeCallback(this, top, peer, top instanceof GroupFamilyChatActivity ? 3 : top instanceof GroupChatActivity ? 2 : 0));
        } else {
            // Any non-zero status opens the detail screen with this airdrop's id and chat type.
            AirDropsDetailActivity.start(top, this.airdropId, this.chatType);
        }
    }
}
