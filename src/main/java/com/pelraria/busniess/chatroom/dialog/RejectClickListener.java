/*
 * Click handler for the reject action of an auction invite dialog. Type "0" only reports and
 * dismisses. Any other type builds a custom JSON message addressed to toAccId, carrying the
 * current room, live and group ids, passes it to LiveMessageHelper and then dismisses.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;

import org.json.JSONObject;

class RejectClickListener implements View.OnClickListener {

    final AuctionInviteDialog dialog;
    final String type, toAccId;

    RejectClickListener(AuctionInviteDialog dialog, String type, String toAccId) {
        this.dialog = dialog;
        this.type = type;
        this.toAccId = toAccId;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // TextUtils.equals treats a null type as different from "0", so a null type takes the
        // message path.
        if (TextUtils.equals(type, "0")) {
            ViewReporter.reportDetailed("123", 1, "", "", null);
            dialog.dismiss();
            return;
        }

        // If building the message throws, for example when the live info is null, the exception is
        // printed and the dialog stays open, because dismiss comes last.
        try {
            JSONObject customMessage = new JSONObject();
            customMessage.put("msgType", 8);
            customMessage.put("msgLiveType", 22);
            customMessage.put("tips", "对方拒绝了你的连麦邀请");
            customMessage.put("toAccId", toAccId);
            customMessage.put("roomId", ChatRoomState.getInstance().getLiveInfo().getRoomId());
            customMessage.put("liveId", ChatRoomState.getInstance().getLiveInfo().getId());
            LiveMessageHelper.buildCustomMessage(ChatRoomState.getInstance().getLiveInfo().getGroupId(),
                    customMessage);
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
