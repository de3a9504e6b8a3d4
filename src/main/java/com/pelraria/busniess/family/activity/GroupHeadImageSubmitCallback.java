/*
 * Second step of the head image change. On upload success, saves the returned URL as groupHeadImg
 * for the current group through FamilyApi.updateGroup; on failure, shows an upload error and hides
 * loading.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.family.api.FamilyApi;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.Map;

class GroupHeadImageSubmitCallback implements CloudUploader.UploadCallback {

    final FamilySettingHeadImageCompressTask owner;

    GroupHeadImageSubmitCallback(FamilySettingHeadImageCompressTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String imgUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("groupHeadImg", imgUrl);
        // homePageBean must already be loaded, since the group id is read from it.
        FamilyApi.updateGroup(params, owner.activity.homePageBean.getFamilyGroupInfo().getGroupId(),
            new GroupHeadImageUpdateCallback(this, imgUrl));
    }

    @Override
    public void onFail() {
        UserErrorToaster.showErrorToast(R.string.photo_upload_error);
        owner.activity.dismissLoading();
    }
}
