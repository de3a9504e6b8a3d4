/*
 * Runnable that compresses a chosen image and uploads the compressed file through CloudUploader,
 * leaving ImageUploadCallback to finish the send with the uploaded URL. If compression returns no
 * file, nothing is uploaded. Instead the message is marked failed and a compress-error report is
 * sent with the user id and extra. ImageUploadCallback reads this task's fields, so they serve
 * both stages.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.io.File;

/**
 * 图片发送异步任务
 * 功能：压缩图片后上传并发送
 */
class ImageSendTask implements Runnable {
    final CustomAbsChatLayout layout;
    final String imagePath;
    final MessageInfo message;
    final boolean retry;
    final String userId;
    final String extra;

    ImageSendTask(CustomAbsChatLayout layout, String imagePath, MessageInfo message,
                  boolean retry, String userId, String extra) {
        this.layout = layout;
        this.imagePath = imagePath;
        this.message = message;
        this.retry = retry;
        this.userId = userId;
        this.extra = extra;
    }

    @Override
    public void run() {
        // Compression runs synchronously inside run(), on whichever thread runs the task, before
        // any upload starts.
        File compressedImage = ImageCompressor.compressImage(imagePath);
        if (compressedImage != null) {
            CloudUploader.getInstance().upload(compressedImage.getAbsolutePath(),
                    2, new ImageUploadCallback(this));
        } else {
            layout.sendMessageCallback(message, -1, ResourceUtils.getResourceString(R.string.im_str_message_send_error), true);
            ReportSender.sendReportToUser(1, -1, ResourceUtils.getResourceString(R.string.photo_upload_compress_error), userId, extra);
        }
    }
}
