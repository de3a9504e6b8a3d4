/*
 * After a send completes in a single chat, loads the CP relation only when the chat id is
 * non-empty, is not an official account and has no cached round flag. The greeting guide is shown
 * afterwards in every case, whether or not the relation was loaded.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.busniess.im.layout.base.CustomAbsChatLayout;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.pelraria.chat.message.SingleChatStateCache;

class SingleChatInputLayoutListener implements CustomAbsChatLayout.SendCallback {

    final SingleChatActivity activity;

    SingleChatInputLayoutListener(SingleChatActivity singleChatActivity) {
        this.activity = singleChatActivity;
    }

    @Override // com.pelraria.busniess.im.layout.base.CustomAbsChatLayout.SendCallback
    public void onComplete() {
        if (!TextUtils.isEmpty(this.activity.chatInfo.getId()) && !ImUserRoles.isOfficialAccount(this.activity.chatInfo.getId()) && !SingleChatStateCache.hasRoundFlag(this.activity.chatInfo.getId())) {
            this.activity.loadCpRelation();
        }
        this.activity.showGreetingGuide();
    }
}
