/*
 * Updates FamilyHeadFrameActivity's preview and pending choice when a head-frame item is picked.
 * An item whose state is "1" clears the frame image, shows the no-frame text and hides the tag.
 * Any other item, when selected, loads its style image and shows its name, or its remarks if the
 * name is empty.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.xyz.qingtian.R;

class HeadFrameSelectCallback implements FamilyHeadFrameActivity.HeadFrameCallback {
    final FamilyHeadFrameActivity activity;

    HeadFrameSelectCallback(FamilyHeadFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeadFrameSelected(boolean enabled, HeadFrameBean bean) {
        if (TextUtils.equals("1", bean.getState())) {
            activity.selectedFrame = "";
            activity.frameImage.setImageResource(R.color.transparent);
            activity.nickNameText.setText("暂未佩戴头像框");
            activity.tagText.setVisibility(View.INVISIBLE);
            // This is the only path that leaves frameChanged true; the return skips the reset at
            // the end, and every other path finishes with frameChanged false.
            if (bean.isSelect()) {
                activity.frameChanged = true;
                return;
            }
        } else {
            if (bean.isSelect()) {
                ImageLoader.loadFitImage(activity.currentActivity, activity.frameImage, bean.getStyle());
                if (!TextUtils.isEmpty(bean.getName())) {
                    activity.nickNameText.setText(bean.getName());
                } else {
                    activity.nickNameText.setText(bean.getRemarks());
                }

                // selectedFrame gets the id only when enabled is true and the id differs from
                // selectedAvatar; for example, picking the frame whose id equals selectedAvatar
                // leaves selectedFrame empty.
                if (enabled && !TextUtils.equals(activity.selectedAvatar, bean.getId())) {
                    activity.selectedFrame = bean.getId();
                } else {
                    activity.selectedFrame = "";
                }
            } else {
                activity.selectedFrame = "";
            }

            activity.tagText.setVisibility(View.VISIBLE);
        }

        activity.frameChanged = false;
    }
}
