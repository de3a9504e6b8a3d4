/*
 * Handles the video upload's result: on success it stores the returned URL in the draft's
 * coverPath, which unlocks submission in uploadPublishInfo, and on failure it ends processing and
 * reports once through the task.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.cloud.upload.CloudUploader;

/**
 * 视频上传回调
 */
class VideoUploadListener implements CloudUploader.UploadCallback {
    final CoverExtractTask task;
    final PublishDraftBean publishInfo;
    final String videoPath;
    final boolean compressed;

    VideoUploadListener(CoverExtractTask task, PublishDraftBean publishInfo, String videoPath, boolean compressed) {
        this.task = task;
        this.publishInfo = publishInfo;
        this.videoPath = videoPath;
        this.compressed = compressed;
    }

    @Override
    public void onSuccess(String videoUrl) {
        publishInfo.setCoverPath(videoUrl);
        task.manager.uploadPublishInfo(publishInfo);
        // The uploaded file is deleted only when it is the compressed copy; an original video used
        // after failed compression stays in place.
        if (task.manager.videoCompressed) {
            task.manager.deleteFileIfExists(videoPath);
        }
    }

    @Override
    public void onFail() {
        task.manager.processing = false;
        task.notifyFailure("视频上传失败", "upVideoPath:" + videoPath + ", compressed:" + compressed);
        if (task.manager.videoCompressed) {
            task.manager.deleteFileIfExists(videoPath);
        }
    }
}
