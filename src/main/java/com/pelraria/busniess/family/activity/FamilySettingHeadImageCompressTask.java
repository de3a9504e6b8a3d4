/*
 * First step of changing the group head image: compresses the picked file, stores its path in
 * tempFilePath, uploads it and hands the result to GroupHeadImageSubmitCallback.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.cloud.upload.CloudUploader;

import java.io.File;

class FamilySettingHeadImageCompressTask implements Runnable {

    final String path;
    final FamilySettingActivity activity;

    FamilySettingHeadImageCompressTask(FamilySettingActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        File file = ImageCompressor.compressImageTo(path, 100, 500);
        // tempFilePath is later loaded into groupIcon by FamilySettingHeadImageRefreshTask.
        activity.tempFilePath = file.getAbsolutePath();
        CloudUploader.getInstance().upload(activity.tempFilePath, new GroupHeadImageSubmitCallback(this));
    }
}
