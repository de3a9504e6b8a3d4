/*
 * After a call is answered, joins the family group of GroupFamilyChatActivity, passing "1" for a
 * visitor and "0" otherwise. A hang-up does nothing.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.im.callback2.ImResultCallback;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.videochat.callback.CallStateListener;

class FamilyVisitorListener implements CallStateListener {
    final GroupFamilyChatActivity activity;

    FamilyVisitorListener(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    @Override
    public void onAnswered() {
        // Without groupInfo nothing is sent, and the null callback means the join result is never
        // observed.
        if (this.activity.groupInfo != null) {
            GroupApi.joinGroupWithType(this.activity.groupInfo.getId(), this.activity.groupInfo.isVisitor() ? "1" : "0", (ImResultCallback) null);
        }
    }

    @Override
    public void onHangUp() {
    }
}
