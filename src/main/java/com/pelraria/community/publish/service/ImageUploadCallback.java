/*
 * Stores the URL of one uploaded image in the publisher's index-keyed map. Once the map holds one
 * entry per image, it builds the draft in selection order and submits it. A failure cancels the
 * task, clears the map and reports.
 */
package com.pelraria.community.publish.service;

import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.cloud.upload.CloudUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageUploadCallback implements CloudUploader.UploadCallback {
    final int index;
    final File compressedFile;
    final String path;
    final ImageCompressTask task;

    ImageUploadCallback(ImageCompressTask task, int index, String path, File file) {
        this.task = task;
        this.index = index;
        this.path = path;
        this.compressedFile = file;
    }

    @Override
    public void onFail() {
        ImageCompressTask imageCompressTask = this.task;
        imageCompressTask.cancelled = true;
        imageCompressTask.owner.compressedPaths.clear();
        this.task.owner.reportFailure("图片上传失败", "upImagePath:" + this.path + ", compressed:" + (this.compressedFile != null));
    }

    @Override
    public void onSuccess(String url) {
        this.task.owner.compressedPaths.put(this.index, url);
        // Whichever upload completes last triggers the submit. Example: three images finishing in
        // the order 2, 0, 1 give map sizes 1, 2, 3. On the third, the list is rebuilt by index as
        // url0, url1, url2.
        if (this.task.owner.compressedPaths.size() == this.task.mediaFiles.size()) {
            List<String> arrayList = new ArrayList<>();
            for (int i = 0; i < this.task.owner.compressedPaths.size(); i++) {
                arrayList.add(i, this.task.owner.compressedPaths.get(Integer.valueOf(i)));
            }
            PublishDraftBean publishDraftBean = new PublishDraftBean();
            publishDraftBean.setPublishType(1);
            publishDraftBean.setText(this.task.content);
            publishDraftBean.setImagePaths(arrayList);
            publishDraftBean.setOriginalPath(this.task.topic);
            publishDraftBean.setFilePath(this.task.location);
            this.task.owner.submitPublish(publishDraftBean);
        }
    }
}
