/*
 * Reacts to the count returned for a guide message's family request. A count of exactly 3 shows a
 * success toast and opens the family group chat with the holder's target group id and name. Any
 * other count shows a different prompt toast, and a failure shows the returned message.
 */
package com.pelraria.busniess.chat.holder;

import com.xyz.qingtian.R;
import com.pelraria.family.callback.FamilyCountCallback;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.toast.UserErrorToaster;

class FamilyJoinCallback implements FamilyCountCallback {

    ChatGuideMsgHolder holder;

    FamilyJoinCallback(ChatGuideMsgHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onCount(int unread) {
        if (3 == unread) {
            UserErrorToaster.showErrorToast(R.string.family_join_success);
            ChatLauncher.openFamilyGroupChat(holder.msgText.getContext(), holder.targetGroupId, holder.targetGroupName);
        } else {
            UserErrorToaster.showErrorToast(R.string.family_ask_join_reason);
        }
    }

    @Override
    public void onCountFailed(String msg) {
        UserErrorToaster.showErrorMessage(msg);
    }
}
