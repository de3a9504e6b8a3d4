/*
 * Finishes an image send after upload. On success it stores the returned URL as the message's
 * thumb path, clears the custom int and string on its TIM message, and calls prepareAndSend with
 * the task's retry flag. On failure it marks the message failed and reports the upload error with
 * the task's user id and extra.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

/**
 * 图片上传回调实现
 */
class ImageUploadCallback implements CloudUploader.UploadCallback {
    final ImageSendTask task;

    ImageUploadCallback(ImageSendTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String imageUrl) {
        task.message.setThumbPath(imageUrl);
        // Clearing customInt and customStr removes markers that failure handling stores there,
        // such as the -1 or 213 and the description written by SendStatusCallback.
        task.message.getTimMessage().setCustomInt(0);
        task.message.getTimMessage().setCustomStr("");
        task.layout.prepareAndSend(task.message, task.retry);
    }

    @Override
    public void onFail() {
        task.layout.sendMessageCallback(task.message, -1, ResourceUtils.getResourceString(R.string.im_str_message_send_error), true);
        ReportSender.sendReportToUser(1, -1, ResourceUtils.getResourceString(R.string.photo_upload_error), task.userId, task.extra);
    }
}
