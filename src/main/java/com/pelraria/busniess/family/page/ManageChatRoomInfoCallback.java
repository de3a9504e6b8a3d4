/*
 * Sets up the manage pager's chat room and video room items from the chat room lookup. Each live
 * info entry is routed by its owner id value into one of two slots. Whether it is public then
 * picks between the settings item and the create item for that slot.
 */
package com.pelraria.busniess.family.page;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.chatroom.callback.ChatRoomCreateCallback;

import java.util.List;

class ManageChatRoomInfoCallback implements ChatRoomCreateCallback {

    final FamilyCenterManagePager pager;

    ManageChatRoomInfoCallback(FamilyCenterManagePager pager) {
        this.pager = pager;
    }

    @Override
    public void onCreated(ChatRoomCreateInfoBean result) {
        if (pager.destroyed) {
            return;
        }
        // Stored before the owner check, so non-owners still keep the lookup result.
        pager.createInfo = result;
        if (!pager.isOwner) {
            return;
        }
        List<ChatRoomCreateInfoBean.FamilyLiveInfo> liveInfos = result.getFamilyLiveInfos();
        // A null or empty list leaves every item's visibility as it was.
        if (liveInfos == null || liveInfos.size() <= 0) {
            return;
        }
        for (int i = 0; i < liveInfos.size(); i++) {
            ChatRoomCreateInfoBean.FamilyLiveInfo info = liveInfos.get(i);
            // Entries with "3" or "5" fill the chat room slot and entries with "7" or "8" fill the
            // video room slot; others are skipped. If several entries match one slot, the last one
            // wins.
            if ("3".equals(info.getOwnerAccid()) || "5".equals(info.getOwnerAccid())) {
                pager.chatRoomInfo = info;
                // Exactly one of each pair is shown: the settings item when public, the create
                // item otherwise.
                if (info.isPublic()) {
                    pager.chatRoomSettingItem.setVisibility(View.VISIBLE);
                    pager.createChatRoomItem.setVisibility(View.GONE);
                } else {
                    pager.createChatRoomItem.setVisibility(View.VISIBLE);
                    pager.chatRoomSettingItem.setVisibility(View.GONE);
                }
            } else if ("7".equals(info.getOwnerAccid()) || "8".equals(info.getOwnerAccid())) {
                pager.videoRoomInfo = info;
                if (info.isPublic()) {
                    pager.videoRoomSettingItem.setVisibility(View.VISIBLE);
                    pager.createVideoRoomItem.setVisibility(View.GONE);
                } else {
                    pager.createVideoRoomItem.setVisibility(View.VISIBLE);
                    pager.videoRoomSettingItem.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCreatedIds(String ownerAccid, String familyId) {
    }
}
