/*
 * Acts on a power chosen for a member from the tourist pager. Code "7" opens the profile; any
 * other code updates the member's priority straight away, with no confirmation step.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyPowerDialog;

class TouristPowerListener implements FamilyPowerDialog.SelectListener {

    final FamilyTouristPager pager;
    final FamilyMemberInfo member;

    TouristPowerListener(FamilyTouristPager pager, FamilyMemberInfo member) {
        this.pager = pager;
        this.member = member;
    }

    @Override
    public void onSelect(String code) {
        if (TextUtils.equals("7", code)) {
            pager.openUserDetail(member.getAccid());
        } else {
            FamilyApi.updateMemberPriority(
                pager.familyInfo.getCode(),
                member.getAccid(),
                code,
                new PowerOperationCallback(this, code)
            );
        }
    }
}
