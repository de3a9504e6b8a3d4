/*
 * Passes the compression result back to the task, which extracts a cover and uploads either way:
 * from the compressed file on success and from the original media file on failure.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.community.publish.service.DynamicPublisher;

/**
 * 视频压缩结果回调
 */
class CoverExtractCallback implements DynamicPublisher.PublishCallback {
    final CoverExtractTask task;

    CoverExtractCallback(CoverExtractTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(MediaFile compressedFile) {
        // Marks the uploaded video as the generated copy, so VideoUploadListener deletes it after
        // uploading.
        task.manager.videoCompressed = true;
        // 压缩成功，使用压缩后的视频和封面
        task.extractCoverAndUpload(task.context, compressedFile, true);
    }

    @Override
    public void onFail() {
        // 压缩失败，使用原始视频和封面
        task.extractCoverAndUpload(task.context, task.mediaFile, false);
    }
}
