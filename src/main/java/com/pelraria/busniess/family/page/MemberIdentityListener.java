/*
 * Records the current user's family role code on the member pager for later use in power
 * operations.
 */
package com.pelraria.busniess.family.page;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.im.callback2.FamilyMemberCallback;

class MemberIdentityListener implements FamilyMemberCallback {

    final FamilyCenterMemberPager pager;

    MemberIdentityListener(FamilyCenterMemberPager pager) {
        this.pager = pager;
    }

    @Override
    public void onFamilyMember(String code, String groupId, FamilyMemberInfo memberInfo, String refreshCode) {
        // Only the code is kept; the other arguments are ignored and no destroyed check is made.
        pager.familyRole = code;
    }
}
