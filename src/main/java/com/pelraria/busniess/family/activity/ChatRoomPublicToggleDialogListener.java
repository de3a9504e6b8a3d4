/*
 * Confirms making the room public and picks one of two requests by ChatRoomState.isTypeFourLive():
 * a LiveRoomApi call with liveId and isPublic, or FamilyApi.requestGroupLive with the family group
 * id and liveType. Both callbacks make the same view changes on success.
 */
package com.pelraria.busniess.family.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;

import java.util.HashMap;
import java.util.Map;

class ChatRoomPublicToggleDialogListener implements CommonDialog.ConfirmListener {

    final FamilyChatRoomSettingActivity activity;

    ChatRoomPublicToggleDialogListener(FamilyChatRoomSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(Dialog dialog, View views) {
        dialog.dismiss();
        if (ChatRoomState.getInstance().isTypeFourLive()) {
            // Set on roomInfo first, so the isPublic param below reads "1" back from it; the value
            // stays set even if the request then fails.
            activity.roomInfo.setIsPublicAudioLive("1");
            Map<String, String> params = new HashMap<>();
            params.put("liveId", activity.roomInfo.getLiveId());
            params.put("isPublic", activity.roomInfo.getIsPublicAudioLive());
            LiveRoomApi.fetchByParams(params, new ChatRoomPublicOnCallback(this));
        } else {
            FamilyApi.requestGroupLive(activity.roomInfo.getFamilyGroupId(), activity.liveType, new ChatRoomPublicOnFallbackCallback(this));
        }
    }
}
