/*
 * Handles the join answer for FamilyAskJoinCallback. A count of 3 opens the group chat with the
 * saved context, id and name. Any other count shows the join-reason toast, and a failure shows the
 * server message.
 */
package com.pelraria.b.q.recommend;

import com.pelraria.family.callback.FamilyCountCallback;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

class FamilyJoinCallback implements FamilyCountCallback {
    final FamilyAskJoinCallback askJoin;

    FamilyJoinCallback(FamilyAskJoinCallback askJoin) {
        this.askJoin = askJoin;
    }

    @Override
    public void onCount(int count) {
        if (3 == count) {
            ChatLauncher.openFamilyGroupChat(askJoin.context, askJoin.groupId, askJoin.groupName);
        } else {
            UserErrorToaster.showErrorToast(R.string.family_ask_join_reason);
        }
        // Both outcomes end the pending join that joinInvite started.
        askJoin.manager.joinRequestPending = false;
    }

    @Override
    public void onCountFailed(String message) {
        UserErrorToaster.showErrorMessage(message);
        askJoin.manager.joinRequestPending = false;
    }
}
