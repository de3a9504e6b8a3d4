/*
 * Handles an option picked in the member power dialog. Code "7" opens that member's profile page.
 * Any other code is sent to FamilyApi.updateMemberPriority for this family and member, and
 * FamilyMemberActionResultListener handles the reply.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.dialog.FamilyPowerDialog;

class FamilyMemberActionListener implements FamilyPowerDialog.SelectListener {
    final FamilyMemberPager pager;
    final FamilyMemberInfo info;

    FamilyMemberActionListener(FamilyMemberPager pager, FamilyMemberInfo info) {
        this.pager = pager;
        this.info = info;
    }


    @Override
    public void onSelect(String code) {
        if (TextUtils.equals("7", code)) {
            pager.openUserDetail(info.getAccid());
        } else {
            FamilyApi.updateMemberPriority(pager.familyInfo.getCode(), info.getAccid(), code, new FamilyMemberActionResultListener(this,code));
        }
    }


}
