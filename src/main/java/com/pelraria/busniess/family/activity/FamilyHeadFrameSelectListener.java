/*
 * Applies a head frame chosen elsewhere to the head-frame activity; a null bean is ignored.
 */
package com.pelraria.busniess.family.activity;

import android.view.View;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.headframe.api.HeadFrameCallback;

class FamilyHeadFrameSelectListener implements HeadFrameCallback {
    final FamilyHeadFrameActivity activity;

    FamilyHeadFrameSelectListener(FamilyHeadFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean state, HeadFrameBean bean) {
        if (bean != null) {
            // The pager first moves to the page of alreadyHavePager. Then the name, frame image,
            // selected id and tag visibility are set from the bean. The state flag is not read.
            activity.viewPager.setCurrentItem(activity.pagers.indexOf(activity.alreadyHavePager));
            activity.nickNameText.setText(bean.getName());
            ImageLoader.loadFitImage(activity.currentActivity, activity.frameImage, bean.getStyle());
            activity.selectedAvatar = bean.getId();
            activity.tagText.setVisibility(View.VISIBLE);
        }
    }
}
