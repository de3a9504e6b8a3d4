/*
 * Takes the chat room info loaded for the family settings screen and keeps it in chatRoomInfo. For
 * owners only, it also picks out the chat room and video room entries, which decide whether the
 * create or the settings rows are shown. onCreatedIds does nothing.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.chatroom.callback.ChatRoomCreateCallback;

import java.util.List;

class FamilyLiveInfoLoadCallback implements ChatRoomCreateCallback {

    final FamilySettingActivity activity;

    FamilyLiveInfoLoadCallback(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreated(ChatRoomCreateInfoBean createRoomResult) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        // Stored for every user; only the owner branch below reads the list.
        activity.chatRoomInfo = createRoomResult;
        if (activity.isOwner) {
            List<ChatRoomCreateInfoBean.FamilyLiveInfo> familyLiveInfoList = createRoomResult.getFamilyLiveInfos();
            // A null or empty list leaves every row's visibility unchanged.
            if (familyLiveInfoList != null && familyLiveInfoList.size() > 0) {
                for (int i = 0; i < familyLiveInfoList.size(); i++) {
                    ChatRoomCreateInfoBean.FamilyLiveInfo info = familyLiveInfoList.get(i);
                    // Owner account ids "3" or "5" select the chat room item, and "7" or "8"
                    // select the video room item; other entries are skipped. When several entries
                    // match, the last one wins, since each one overwrites the item and the row
                    // state.
                    if ("3".equals(info.getOwnerAccid()) || "5".equals(info.getOwnerAccid())) {
                        activity.chatRoomItem = info;
                        // A public room shows its settings row and hides the create row; a private
                        // room shows create and hides settings.
                        if (info.isPublic()) {
                            activity.settingChatRoomLayout.setVisibility(View.VISIBLE);
                            activity.createChatRoomLayout.setVisibility(View.GONE);
                        } else {
                            activity.createChatRoomLayout.setVisibility(View.VISIBLE);
                            activity.settingChatRoomLayout.setVisibility(View.GONE);
                        }
                    } else if ("7".equals(info.getOwnerAccid()) || "8".equals(info.getOwnerAccid())) {
                        activity.videoRoomItem = info;
                        if (info.isPublic()) {
                            activity.settingVideoRoomLayout.setVisibility(View.VISIBLE);
                            activity.createVideoRoomLayout.setVisibility(View.GONE);
                        } else {
                            activity.createVideoRoomLayout.setVisibility(View.VISIBLE);
                            activity.settingVideoRoomLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCreatedIds(String liveId, String roomId) {
    }
}
