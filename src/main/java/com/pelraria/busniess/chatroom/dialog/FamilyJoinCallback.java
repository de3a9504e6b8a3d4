/*
 * Receives the reply to the join request sent by JoinGroupDialog.sendJoinRequest. A count of
 * exactly 3 marks the room's LiveInfo as in the family, shows a success toast and opens the family
 * group chat; any other count shows a different toast. Every handled outcome, including a failure,
 * dismisses the dialog.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.family.callback.FamilyCountCallback;
import com.xyz.qingtian.R;

class FamilyJoinCallback implements FamilyCountCallback {
    final JoinGroupDialog dialog;

    FamilyJoinCallback(JoinGroupDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCount(int groupCount) {
        // The reply can arrive after the user has closed the dialog; it is then dropped with no
        // toast, state change or navigation.
        if (!dialog.isShowing()) return;
        
        if (3 == groupCount) {
            dialog.liveInfo.setInFamily(true);
            UserErrorToaster.showErrorToast(R.string.family_join_success);
            ChatLauncher.openFamilyGroupChat(
                dialog.context, 
                dialog.liveInfo.getFamilyGroupId(), 
                dialog.liveInfo.getFamilyGroupName()
            );
        } else {
            UserErrorToaster.showErrorToast(R.string.family_ask_join_reason);
        }
        dialog.dismiss();
    }

    @Override
    public void onCountFailed(String errorMsg) {
        if (!dialog.isShowing()) return;
        
        UserErrorToaster.showErrorMessage(errorMsg);
        dialog.dismiss();
    }
}
