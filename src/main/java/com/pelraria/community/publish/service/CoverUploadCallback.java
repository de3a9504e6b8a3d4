/*
 * Handles the result of uploading a video's cover image, and writes it into the draft that the
 * video upload also fills. On success, the cover URL becomes the draft's image path and
 * validateAndSubmit is asked to publish; it sends only once the video URL is also present. On
 * failure, the task reports, but only if it is the task's first failure. Either way, the local
 * cover files are deleted when the publisher wrote a temporary thumbnail.
 */
package com.pelraria.community.publish.service;

import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.cloud.upload.CloudUploader;

import java.util.ArrayList;
import java.util.List;

class CoverUploadCallback implements CloudUploader.UploadCallback {
    final PublishDraftBean bean;
    final String compressedCoverPath;
    final boolean compressed;
    final String originalCoverPath;
    final VideoPublishTask owner;

    CoverUploadCallback(VideoPublishTask videoPublishTask, PublishDraftBean publishDraftBean, String compressedCoverPath, String originalCoverPath, boolean compressed) {
        this.owner = videoPublishTask;
        this.bean = publishDraftBean;
        this.compressedCoverPath = compressedCoverPath;
        this.originalCoverPath = originalCoverPath;
        this.compressed = compressed;
    }

    @Override
    public void onFail() {
        this.owner.reportFailure("视频封面图上传失败", "upCoverPath:" + this.compressedCoverPath + ", compressed:" + this.compressed);
        if (this.owner.owner.tempThumbCreated) {
            this.owner.owner.deleteFile(this.compressedCoverPath);
            this.owner.owner.deleteFile(this.originalCoverPath);
        }
    }

    @Override
    public void onSuccess(String url) {
        // A one-element list, so the draft carries exactly one image: the cover.
        List<String> arrayList = new ArrayList<>();
        arrayList.add(url);
        this.bean.setImagePaths(arrayList);
        this.owner.owner.validateAndSubmit(this.bean);
        if (this.owner.owner.tempThumbCreated) {
            this.owner.owner.deleteFile(this.compressedCoverPath);
            this.owner.owner.deleteFile(this.originalCoverPath);
        }
    }
}
