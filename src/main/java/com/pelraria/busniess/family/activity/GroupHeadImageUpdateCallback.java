/*
 * Third step of the head image change: once the group update succeeds, records the URL in
 * homePageBean, posts the UI refresh and shows a success message; on failure, shows the message
 * and hides loading.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.FamilyVoidCallback;

class GroupHeadImageUpdateCallback implements FamilyVoidCallback {

    final GroupHeadImageSubmitCallback owner;
    final String imageUrl;

    GroupHeadImageUpdateCallback(GroupHeadImageSubmitCallback owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onDone() {
        if (owner.owner.activity.isFinishingOrDestroyed()) {
            return;
        }
        owner.owner.activity.homePageBean.getFamilyGroupInfo().setGroupHeadImg(imageUrl);
        // Loading is hidden in the posted task after the icon loads, not here, and the icon is
        // loaded from tempFilePath rather than from imageUrl.
        owner.owner.activity.runOnUiThread(new FamilySettingHeadImageRefreshTask(this));
        UserErrorToaster.showErrorMessage("更改成功");
    }

    @Override
    public void onDoneFailed(String msg) {
        if (owner.owner.activity.isFinishingOrDestroyed()) {
            return;
        }
        UserErrorToaster.showErrorMessage(msg);
        owner.owner.activity.dismissLoading();
    }
}
