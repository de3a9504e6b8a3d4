/*
 * Handles the upload of the video file itself. On success, the URL is stored as the shared draft's
 * cover path, and validateAndSubmit sends the draft if the cover image URL is already there. On
 * failure, the task reports only if it is its first failure. Afterwards, the local file is deleted
 * only when transcoding produced it.
 */
package com.pelraria.community.publish.service;

import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.cloud.upload.CloudUploader;

class VideoUploadCallback implements CloudUploader.UploadCallback {
    final PublishDraftBean bean;
    final boolean compressed;
    final VideoPublishTask owner;
    final String videoPath;

    VideoUploadCallback(VideoPublishTask videoPublishTask, PublishDraftBean publishDraftBean, String videoPath, boolean compressed) {
        this.owner = videoPublishTask;
        this.bean = publishDraftBean;
        this.videoPath = videoPath;
        this.compressed = compressed;
    }

    @Override
    public void onFail() {
        this.owner.reportFailure("视频上传失败", "upVideoPath:" + this.videoPath + ", compressed:" + this.compressed);
        if (this.owner.owner.tempVideoCreated) {
            this.owner.owner.deleteFile(this.videoPath);
        }
    }

    @Override
    public void onSuccess(String url) {
        this.bean.setCoverPath(url);
        this.owner.owner.validateAndSubmit(this.bean);
        if (this.owner.owner.tempVideoCreated) {
            this.owner.owner.deleteFile(this.videoPath);
        }
    }
}
