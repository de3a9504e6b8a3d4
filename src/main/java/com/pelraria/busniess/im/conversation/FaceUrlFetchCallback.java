/*
 * Completes a group's icon list when some member profiles were not found locally. onSuccess
 * appends each fetched face URL, or the default avatar drawable id when the URL is empty, to the
 * list GroupMemberFetchCallback already filled from local profiles, then stores it on that
 * callback's conversation and saves it through the provider; errors are only logged.
 */
package com.pelraria.busniess.im.conversation;

import android.text.TextUtils;

import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.xyz.qingtian.R;

import java.util.List;

class FaceUrlFetchCallback implements TIMValueCallBack<List<TIMUserProfile>> {
    final GroupMemberFetchCallback parent;
    final List list;

    FaceUrlFetchCallback(GroupMemberFetchCallback groupMemberFetchCallback, List list) {
        this.parent = groupMemberFetchCallback;
        this.list = list;
    }

    public void onSuccess(List<TIMUserProfile> list) {
        // A null or empty result returns early, leaving the conversation's icons unchanged and
        // unsaved.
        if (list == null || list.size() == 0) {
            return;
        }
        for (TIMUserProfile TIMUserProfile : list) {
            if (TextUtils.isEmpty(TIMUserProfile.getFaceUrl())) {
                this.list.add(Integer.valueOf(R.drawable.icon_round_userimg_default));
            } else {
                this.list.add(TIMUserProfile.getFaceUrl());
            }
        }
        this.parent.info.setIconUrlList(this.list);
        this.parent.manager.provider.saveConversation(this.parent.info);
    }

    public void onError(int code, String desc) {
        ImLogger.e(ConversationManager.TAG, "getUsersProfile failed! code: " + code + " desc: " + desc);
    }
}
