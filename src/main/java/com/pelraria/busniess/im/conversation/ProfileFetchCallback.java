/*
 * Applies fetched user profiles to matching conversations in a list. For each profile it searches
 * the list for the first non-null conversation whose id equals the profile identifier, gives it a
 * single icon (face URL or the default avatar drawable id), takes the nickname as title when it is
 * not empty, clears needLoadSelfInfo and saves it through the provider. Errors and a null result
 * change nothing.
 */
package com.pelraria.busniess.im.conversation;

import android.text.TextUtils;

import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

class ProfileFetchCallback implements TIMValueCallBack<List<TIMUserProfile>> {
    final ConversationManager manager;
    final List list;

    ProfileFetchCallback(ConversationManager conversationManager, List list) {
        this.manager = conversationManager;
        this.list = list;
    }

    public void onError(int code, String desc) {
    }

    public void onSuccess(List<TIMUserProfile> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            TIMUserProfile timUserProfile = list.get(i);
            int j = 0;
            // j only advances on a miss; a match breaks out, so each profile updates at most one
            // conversation and a profile with no match leaves the list untouched.
            while (j < this.list.size()) {
                ConversationInfo conversationInfo = (ConversationInfo) this.list.get(j);
                if (conversationInfo == null || !TextUtils.equals(timUserProfile.getIdentifier(), conversationInfo.getId())) {
                    j++;
                } else {
                    List<Object> arrayList = new ArrayList<>();
                    arrayList.add(!TextUtils.isEmpty(timUserProfile.getFaceUrl()) ? timUserProfile.getFaceUrl() : Integer.valueOf(R.drawable.icon_round_userimg_default));
                    if (!TextUtils.isEmpty(timUserProfile.getNickName())) {
                        conversationInfo.setTitle(timUserProfile.getNickName());
                    }
                    conversationInfo.setIconUrlList(arrayList);
                    conversationInfo.setNeedLoadSelfInfo(false);
                    manager.provider.saveConversation(conversationInfo);
                    break;
                }
            }
        }
    }
}
