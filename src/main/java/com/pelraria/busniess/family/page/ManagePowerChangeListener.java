/*
 * Reacts to the current user's member code on the manage pager by revealing the management items
 * that code allows.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.im.callback2.FamilyMemberCallback;

class ManagePowerChangeListener implements FamilyMemberCallback {

    final FamilyCenterManagePager pager;

    ManagePowerChangeListener(FamilyCenterManagePager pager) {
        this.pager = pager;
    }

    @Override
    public void onFamilyMember(String code, String groupId, FamilyMemberInfo memberInfo, String refreshCode) {
        if (pager.destroyed) {
            return;
        }
        // Code "3" reveals the review item, and codes "2", "3" and "4" reveal the blacklist item.
        // Nothing here hides them again, so items already shown stay shown.
        if (TextUtils.equals(code, "3")) {
            pager.reviewItem.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(code, "4") || TextUtils.equals(code, "3") || TextUtils.equals(code, "2")) {
            pager.blackListItem.setVisibility(View.VISIBLE);
        }
        // The icon is updated for every code, including ones that reveal no item.
        pager.setVestIcon(code);
    }
}
