/*
 * Lays out the top of FamilyHomePageActivity by family type. Type "1" shows the dynamic feed area
 * and requests its timeline; any other type hides that area and pads the top content.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.family.api.FamilyApi;

class FamilyTypeLayoutRunnable implements Runnable {
    final FamilyHomePageActivity activity;
    final FamilyGroupInfo groupInfo;

    FamilyTypeLayoutRunnable(FamilyHomePageActivity familyHomePageActivity, FamilyGroupInfo familyGroupInfo) {
        this.activity = familyHomePageActivity;
        this.groupInfo = familyGroupInfo;
    }

    @Override
    public void run() {
        if (TextUtils.equals("1", this.groupInfo.getFamilyType())) {
            this.activity.familyDynamicLayout.setVisibility(View.VISIBLE);
            this.activity.topContent.setMinimumHeight(DensityUtils.dpIntToPx(36));
            this.activity.topContent.setPadding(0, 0, 0, 0);
            // The feed request's results go to the activity's dataListener.
            FamilyApi.requestFamilyTimeFeed(this.activity.groupId, this.activity.defaultText, this.activity.dataListener);
            return;
        }
        this.activity.familyDynamicLayout.setVisibility(View.GONE);
        // getMeasuredHeight() is 0 before a measure pass, so this needs topContent already laid
        // out; the minimum height is capped at the screen height.
        int min = Math.min(ScreenUtils.getScreenHeight(this.activity), this.activity.topContent.getMeasuredHeight());
        this.activity.topContent.setMinimumHeight(min);
        this.activity.topContent.setPadding(0, 0, 0, DensityUtils.dpIntToPx(78));
    }
}
