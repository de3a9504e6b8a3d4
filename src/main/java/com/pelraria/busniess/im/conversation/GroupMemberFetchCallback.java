/*
 * Builds a group conversation's icon list from up to nine members. Faces of members whose profile
 * is already known locally are added at once; the rest are fetched with getUsersProfile and
 * appended by FaceUrlFetchCallback before the conversation is saved.
 */
package com.pelraria.busniess.im.conversation;

import android.text.TextUtils;

import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupMemberSucc;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

class GroupMemberFetchCallback implements TIMValueCallBack<TIMGroupMemberSucc> {
    final ConversationManager manager;
    final ConversationInfo info;

    GroupMemberFetchCallback(ConversationManager conversationManager, ConversationInfo conversationInfo) {
        this.manager = conversationManager;
        this.info = conversationInfo;
    }

    public void onError(int code, String desc) {
        ImLogger.e(ConversationManager.TAG, "getGroupMembersByFilter failed! code: " + code + " desc: " + desc);
    }

    public void onSuccess(TIMGroupMemberSucc timGroupMemberSucc) {
        List<TIMGroupMemberInfo> memberInfoList = timGroupMemberSucc.getMemberInfoList();
        // Caps the icons at nine: 12 members give count 9, 4 members give 4.
        int count = memberInfoList.size() > 9 ? 9 : memberInfoList.size();
        List faces = new ArrayList();
        List<String> users = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            TIMGroupMemberInfo timGroupMemberInfo = memberInfoList.get(i);
            TIMUserProfile queryUserProfile = TIMFriendshipManager.getInstance().queryUserProfile(timGroupMemberInfo.getUser());
            if (queryUserProfile == null) {
                users.add(timGroupMemberInfo.getUser());
            } else {
                // An empty face URL becomes the default avatar drawable id, so the list mixes
                // strings and integers.
                faces.add(TextUtils.isEmpty(queryUserProfile.getFaceUrl()) ? Integer.valueOf(R.drawable.icon_round_userimg_default) : queryUserProfile.getFaceUrl());
            }
        }
        // When every member resolved locally the list is saved at once; for example count 5 with 3
        // local faces sends the 2 missing users for fetching and ends with 5 entries, local faces
        // first. With no members count is 0 and an empty list is saved.
        if (faces.size() == count) {
            this.info.setIconUrlList(faces);
            this.manager.provider.saveConversation(this.info);
            return;
        }
        TIMFriendshipManager.getInstance().getUsersProfile(users, false, new FaceUrlFetchCallback(this, faces));
    }
}
