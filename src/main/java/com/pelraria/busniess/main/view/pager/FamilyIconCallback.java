/*
 * When the completion result is true, makes the pager's createText visible. Its background depends
 * on whether FamilyGroupManager reports any groups. A false result leaves the view untouched.
 */
package com.pelraria.busniess.main.view.pager;

import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.xyz.qingtian.R;

// 家族Icon回调
class FamilyIconCallback implements CompleteCallback<Boolean> {

    final MainFamilyNewPager pager;

    FamilyIconCallback(MainFamilyNewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onComplete(Boolean isCreate) {
        if (isCreate) {
            // With groups, the background is family_my_bg_icon, otherwise family_create_bg_icon.
            // The two branches set background and visibility in opposite order, but both end
            // VISIBLE.
            if (FamilyGroupManager.getInstance().hasGroups()){
                pager.createText.setVisibility(View.VISIBLE);
                pager.createText.setBackgroundResource(R.drawable.family_my_bg_icon);
            }else{
                pager.createText.setBackgroundResource(R.drawable.family_create_bg_icon);
                pager.createText.setVisibility(View.VISIBLE);
            }
        }
    }
}
