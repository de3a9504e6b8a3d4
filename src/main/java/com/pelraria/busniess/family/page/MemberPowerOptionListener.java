/*
 * Acts on a power chosen from a member's power dialog. Code "7" opens the profile, code "9" first
 * asks for confirmation, and every other code is sent to requestMemberRole at once.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.family.dialog.FamilyPowerDialog;

class MemberPowerOptionListener implements FamilyPowerDialog.SelectListener {

    final FamilyCenterMemberPager pager;
    final FamilyMemberInfo member;

    MemberPowerOptionListener(FamilyCenterMemberPager pager, FamilyMemberInfo member) {
        this.pager = pager;
        this.member = member;
    }

    @Override
    public void onSelect(String code) {
        if (TextUtils.equals("7", code)) {
            pager.openUserDetail(member.getAccid());
        } else if (TextUtils.equals("9", code)) {
            // The action waits for BlacklistConfirmListener.onConfirm; cancelling drops it.
            DialogFactory.showThreeButtonDialog(
                pager.context,
                "拉黑会将该用户立即踢出群聊，并禁止该用户进入群聊",
                "取消",
                "拉黑",
                new BlacklistConfirmListener(this, code)
            ).show();
        } else {
            pager.requestMemberRole(code, member);
        }
    }
}
