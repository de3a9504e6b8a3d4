/*
 * Copies the first string of a group info reply into the pager's inviteCodeKey, which is later
 * sent in a tip request after a refused member action. The other reply values are dropped.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.im.callback2.FamilyMemberCallback;

class FamilyMemberInviteCodeListener implements FamilyMemberCallback {
    final FamilyMemberPager pager;

    FamilyMemberInviteCodeListener(FamilyMemberPager pager) {
        this.pager = pager;
    }

    @Override
    public void onFamilyMember(String name, String nickName, FamilyMemberInfo roleInfo, String code) {
        pager.inviteCodeKey = name;
    }
}
