/*
 * Fills the home pager's chat room entry from the chat room lookup. Both callbacks do nothing once
 * the pager is destroyed.
 */
package com.pelraria.busniess.family.page;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.ChatRoomCreateInfoBean;
import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.chatroom.callback.ChatRoomCreateCallback;

class HomeChatRoomInfoCallback implements ChatRoomCreateCallback {

    final FamilyCenterHomePager pager;

    HomeChatRoomInfoCallback(FamilyCenterHomePager pager) {
        this.pager = pager;
    }

    @Override
    public void onCreated(ChatRoomCreateInfoBean result) {
        if (pager.isDestroyed) {
            return;
        }
        // The result is kept even when no live info exists, so later code can still read it.
        pager.chatRoomInfo = result;
        if (result.getFamilyLiveInfos() == null) {
            pager.chatRoomView.setVisibility(View.GONE);
        } else {
            pager.chatRoomView.setVisibility(View.VISIBLE);
            FamilyGroupInfo groupInfo = pager.homePageBean.getFamilyGroupInfo();
            // With no group info, the view is shown but left without data.
            if (groupInfo != null) {
                pager.chatRoomView.setData(
                    pager.chatRoomInfo,
                    groupInfo.getGroupName(),
                    groupInfo.getGroupHeadImg(),
                    groupInfo.getGroupId(),
                    groupInfo.getFamilyType()
                );
            }
        }
    }

    @Override
    public void onCreatedIds(String ownerAccid, String familyId) {
        if (pager.isDestroyed) {
            return;
        }
        // The two ids passed in are ignored; only the pager's owner flag decides visibility.
        pager.chatRoomView.setVisibility(pager.isOwner ? View.VISIBLE : View.GONE);
    }
}
