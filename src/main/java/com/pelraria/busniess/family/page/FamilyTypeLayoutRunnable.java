/*
 * Sets up the home pager's feed area from the family's type. For type "1" it shows the feed and
 * write button and requests the first feed page; any other type hides them and sizes the top area
 * to its own content.
 */
package com.pelraria.busniess.family.page;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.family.bean.FamilyGroupInfo;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.common.drawable.ScreenUtils;

class FamilyTypeLayoutRunnable implements Runnable {

    final FamilyCenterHomePager pager;
    final FamilyGroupInfo groupInfo;

    FamilyTypeLayoutRunnable(FamilyCenterHomePager pager, FamilyGroupInfo groupInfo) {
        this.pager = pager;
        this.groupInfo = groupInfo;
    }

    @Override
    public void run() {
        if (TextUtils.equals("1", groupInfo.getFamilyType())) {
            pager.familyDynamicLayout.setVisibility(View.VISIBLE);
            pager.writeDynamicImage.setVisibility(View.VISIBLE);
            pager.topContentLayout.setMinimumHeight(DensityUtils.dpIntToPx(80));
            // The request uses the pager's current tag and accountListener, so its results come
            // back through that shared listener.
            FamilyApi.requestFamilyTimeFeed(pager.familyId, pager.tag, pager.accountListener);
            pager.refreshWriteButton();
        } else {
            pager.familyDynamicLayout.setVisibility(View.GONE);
            pager.writeDynamicImage.setVisibility(View.GONE);
            // getMeasuredHeight holds the last measure pass, so this must run after the top layout
            // has been measured; before that it reads 0. The result is capped at the screen
            // height.
            int height = Math.min(ScreenUtils.getScreenHeight(pager.context), pager.topContentLayout.getMeasuredHeight());
            pager.topContentLayout.setMinimumHeight(height);
        }
    }
}
