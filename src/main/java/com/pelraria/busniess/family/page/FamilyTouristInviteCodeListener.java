/*
 * Saves the invite code from the group info reply into FamilyTouristPager.inviteCodeKey, the only
 * value kept; the nickname, role and account id are dropped.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.im.callback2.FamilyMemberCallback;

class FamilyTouristInviteCodeListener implements FamilyMemberCallback {
    final FamilyTouristPager pager;

    FamilyTouristInviteCodeListener(FamilyTouristPager pager) {
        this.pager = pager;
    }

    @Override
    public void onFamilyMember(String inviteCode, String nickName, FamilyMemberInfo roleInfo, String accid) {
        pager.inviteCodeKey = inviteCode;
    }
}
