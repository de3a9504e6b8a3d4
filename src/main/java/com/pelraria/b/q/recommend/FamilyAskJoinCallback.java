/*
 * Status callback used when joinInvite must check a group before opening its chat. On success it
 * sends the join request through FamilyApi.joinGroup, and FamilyJoinCallback handles the answer.
 * On failure it shows the server message.
 */
package com.pelraria.b.q.recommend;

import android.content.Context;

import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyStatusCallback;
import com.pelraria.toast.UserErrorToaster;

class FamilyAskJoinCallback implements FamilyStatusCallback {
    final String groupId;
    final Context context;
    final String groupName;
    final FamilyInviteManager manager;

    FamilyAskJoinCallback(FamilyInviteManager manager, String groupId, Context context, String groupName) {
        this.manager = manager;
        this.groupId = groupId;
        this.context = context;
        this.groupName = groupName;
    }

    @Override
    public void onStatusUpdated() {
        FamilyApi.joinGroup(groupId, "", "5", new FamilyJoinCallback(this));
    }

    @Override
    public void onStatusFailed(String message) {
        UserErrorToaster.showErrorMessage(message);
        // No join request follows a failed check, so the pending join ends here.
        manager.joinRequestPending = false;
    }
}
