/*
 * Handles the cover upload's result: on success it stores the returned URL as the draft's thumb
 * path and tries to submit, on failure it goes through the task's single failure report.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.cloud.upload.CloudUploader;

/**
 * 封面上传回调
 */
class CoverUploadListener implements CloudUploader.UploadCallback {
    final CoverExtractTask task;
    final PublishDraftBean publishInfo;
    final String uploadPath;
    final String videoThumb;
    final boolean compressed;

    CoverUploadListener(CoverExtractTask task, PublishDraftBean publishInfo, String uploadPath, String videoThumb, boolean compressed) {
        this.task = task;
        this.publishInfo = publishInfo;
        this.uploadPath = uploadPath;
        this.videoThumb = videoThumb;
        this.compressed = compressed;
    }

    @Override
    public void onSuccess(String coverUrl) {
        publishInfo.setThumbPath(coverUrl);
        task.manager.uploadPublishInfo(publishInfo);
        // Local cover files are removed on success and on failure alike, but only when
        // coverGenerated is set; deleteFileIfExists skips missing files, so uploadPath equal to
        // videoThumb is harmless.
        if (task.manager.coverGenerated) {
            task.manager.deleteFileIfExists(uploadPath);
            task.manager.deleteFileIfExists(videoThumb);
        }
    }

    @Override
    public void onFail() {
        task.notifyFailure("视频封面图上传失败", "upCoverPath:" + uploadPath + ", compressed:" + compressed);
        if (task.manager.coverGenerated) {
            task.manager.deleteFileIfExists(uploadPath);
            task.manager.deleteFileIfExists(videoThumb);
        }
    }
}
