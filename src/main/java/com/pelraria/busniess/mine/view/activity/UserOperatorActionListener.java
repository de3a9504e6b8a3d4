/*
 * Handles the three actions of the user operator dialog for the profile held by owner.activity:
 * setting a remark, the blacklist toggle and reporting. Each action reads the profile's invite
 * code, account id, nickname or sex, and defaultValue, at the moment it is chosen.
 */
package com.pelraria.busniess.mine.view.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.mine.dialog.UserOperatorDialog;
import com.pelraria.common.drawable.ActivityNavigator;

class UserOperatorActionListener implements UserOperatorDialog.UserOperatorListener {
    final ShieldClickListener owner;

    UserOperatorActionListener(ShieldClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onRemark() {
        Bundle b = new Bundle();
        // The remark screen gets the target's invite code, account id, nickname and sex, with the
        // sex turned into a string.
        b.putString("chatUid", owner.activity.profile.getInvitecode());
        b.putString("toAccId", owner.activity.profile.getAccid());
        b.putString("toNickName", owner.activity.profile.getNickName());
        b.putString("toGender", String.valueOf(owner.activity.profile.getSex()));
        ActivityNavigator.startActivity(owner.activity, SettingRemarkActivity.class, b);
    }

    @Override
    public void onPullBlack() {
        // defaultValue "0" calls toggleFollow(true) and "1" calls toggleFollow(false). Any other
        // value, null included, does nothing.
        if (TextUtils.equals("0", owner.activity.defaultValue)) {
            owner.activity.toggleFollow(true);
        } else if (TextUtils.equals("1", owner.activity.defaultValue)) {
            owner.activity.toggleFollow(false);
        }
    }

    @Override
    public void onReport() {
        ReportInfo info = new ReportInfo();
        // A report of type "1" carries only the target's invite code and is opened from
        // owner.activity.currentActivity.
        info.setType("1");
        info.setAccusedInviteCode(owner.activity.profile.getInvitecode());
        ReportHelper.openLiveReport(owner.activity.currentActivity, info);
    }
}
