/*
 * Receives chat-room lookup results for FamilyHomePageActivity and decides whether its
 * chatRoomView is shown. When live infos exist, it fills the view with the family group's name,
 * head image, id and type.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.chatroom.callback.ChatRoomCreateCallback;

/**
 * Shows or hides the chat-room entry on the family home page. Both callbacks skip when
 * isFinishingOrDestroyed() is true.
 */
class ChatRoomInfoCallback implements ChatRoomCreateCallback {
    final FamilyHomePageActivity activity;

    ChatRoomInfoCallback(FamilyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreated(ChatRoomCreateInfoBean chatRoomCreateInfoBean) {
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        FamilyHomePageActivity familyHomePageActivity = this.activity;
        // The bean is stored on the activity before the null check, so it is replaced even when
        // the view ends up hidden.
        familyHomePageActivity.chatRoomCreateInfo = chatRoomCreateInfoBean;
        if (familyHomePageActivity.chatRoomCreateInfo.getFamilyLiveInfos() == null) {
            this.activity.chatRoomView.setVisibility(View.GONE);
        } else {
            this.activity.chatRoomView.setVisibility(View.VISIBLE);
            FamilyGroupInfo familyGroupInfo = this.activity.homePageBean.getFamilyGroupInfo();
            // Without group info the view is made visible but setData is skipped, so the view
            // keeps whatever it showed before.
            if (familyGroupInfo != null) {
                this.activity.chatRoomView.setData(chatRoomCreateInfoBean,
                        familyGroupInfo.getGroupName(),
                        familyGroupInfo.getGroupHeadImg(),
                        familyGroupInfo.getGroupId(),
                        familyGroupInfo.getFamilyType());
            }
        }
    }

    @Override
    public void onCreatedIds(String channelId, String chatRoomId) {
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        // The ids are ignored; only whether the current user is the owner decides visibility here.
        if (this.activity.isOwner) {
            this.activity.chatRoomView.setVisibility(View.VISIBLE);
        } else {
            this.activity.chatRoomView.setVisibility(View.GONE);
        }
    }
}
