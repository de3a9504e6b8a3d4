/*
 * Handles the reply to the priority update that BlackListItemCallback starts for a tapped member.
 * On success it sends a tip to the group naming that member and the administrator role, toasts,
 * and removes the member from the blacklist rows. On failure it shows the server message, or a
 * string resource when that message is empty.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyMemberCallback;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;

class RemoveMemberCallback implements FamilyMemberCallback {
    final BlackListItemCallback owner;
    final FamilyMemberInfo member;

    RemoveMemberCallback(BlackListItemCallback owner, FamilyMemberInfo member) {
        this.owner = owner;
        this.member = member;
    }

    @Override
    public void onMemberLoaded(FamilyMemberInfo info) {
        // The tip uses the member captured at tap time, not the info returned by the server.
        MessageSender.sendSuperOperationTip(owner.activity.groupId, member.getAccid(),
                member.getInviteCode(), member.getNickName(), "管理员", "取消拉黑");
        UserErrorToaster.showErrorMessage("取消拉黑成功");
        
        // contains uses equals, so if the rows were reloaded or the member was already removed,
        // nothing changes and the adapter is not notified.
        if (owner.activity.members.contains(member)) {
            owner.activity.members.remove(member);
            owner.activity.adapter.notifyDataSetChanged();
            owner.activity.updateEmptyView();
        }
    }

    @Override
    public void onMemberFailed(String message, String error) {
        // Falls back to the string resource when message is null or empty; the error argument is
        // not shown.
        if (!TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorMessage(message);
        } else {
            UserErrorToaster.showErrorToast(R.string.family_handle_power_fail);
        }
    }
}
