package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.family.bean.FamilyGroupBasicBean;
import com.pelraria.family.callback.FamilyGroupInfoCallback;

/**
 * The family the viewed user belongs to: the family row shows its avatar, name and member count,
 * and its click opens the family's home page. No family hides the row.
 */
class ProfileExtrasCallback implements FamilyGroupInfoCallback {
    final UserDetailActivity activity;

    ProfileExtrasCallback(UserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupInfoLoaded(FamilyGroupBasicBean family) {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        if (family == null || TextUtils.isEmpty(family.getGroupId())) {
            onGroupInfoCleared();
            return;
        }
        activity.familyGroupId = family.getGroupId();
        activity.familyNameText.setText(family.getGroupName());
        activity.familyCountText.setText(family.getMemberNums());
        ImageLoader.loadFitImage(activity, activity.familyAvatar, family.getGroupHeadImg());
        activity.familyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGroupInfoCleared() {
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        activity.familyGroupId = "";
        activity.familyLayout.setVisibility(View.GONE);
    }
}
