/*
 * Reacts to family member events by showing rows on the settings screen: type "3" reveals both the
 * review row and the black list row, while "2" and "4" reveal only the black list row.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.im.callback2.FamilyMemberCallback;

class FamilyMemberChangedListener implements FamilyMemberCallback {

    final FamilySettingActivity activity;

    FamilyMemberChangedListener(FamilySettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFamilyMember(String type, String groupId, FamilyMemberInfo familyMemberInfo, String eventJson) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        // Rows are only ever made visible here; no type hides them again.
        if (TextUtils.equals(type, "3")) {
            activity.reviewLayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.equals(type, "4") || TextUtils.equals(type, "3") || TextUtils.equals(type, "2")) {
            activity.blackListLayout.setVisibility(View.VISIBLE);
        }
    }
}
