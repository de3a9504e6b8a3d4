/*
 * Handles the refuse button of a seat invitation. It builds a custom JSON message addressed to the
 * inviter and passes it, with the room's group id, to LiveMessageHelper, then dismisses the
 * dialog.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.im.group.LiveMessageHelper;

import org.json.JSONObject;

/**
 * Refusing a seat invitation tells the inviter in the room's group (msgLiveType 22, as
 * RejectClickListener does for the voice room) and closes the dialog.
 */
class InviteRefuseListener implements View.OnClickListener {
    final InviteSeatDialog dialog;
    final String roomId;

    InviteRefuseListener(InviteSeatDialog dialog, String roomId) {
        this.dialog = dialog;
        this.roomId = roomId;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        // With no current live info no message is built, but the dialog is still dismissed below.
        if (liveInfo != null) {
            try {
                JSONObject customMessage = new JSONObject();
                customMessage.put("msgType", 8);
                customMessage.put("msgLiveType", 22);
                customMessage.put("tips", "对方拒绝了你的连麦邀请");
                customMessage.put("toAccId", dialog.userId);
                customMessage.put("roomId", roomId);
                customMessage.put("liveId", liveInfo.getId());
                LiveMessageHelper.buildCustomMessage(liveInfo.getGroupId(), customMessage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialog.dismiss();
    }
}
