/*
 * Collects upload results for one ImagePublishTask and publishes the story when the last image
 * arrives. Each success stores its URL in the publisher's shared uploadedUrls map under its index.
 * Once the map holds as many entries as there are images, the URLs are read back in index order
 * into a PublishDraftBean and sent through publishStory. A failure flags the task as cancelled,
 * empties the map and reports the error.
 */
package com.pelraria.lovestory.publish;

import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.cloud.upload.CloudUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class ImageUploadCallback implements CloudUploader.UploadCallback {
    final ImagePublishTask publisher;
    final int index;
    final String path;
    final File compressedFile;

    ImageUploadCallback(ImagePublishTask imagePublishTask, int index, String path, File file) {
        this.publisher = imagePublishTask;
        this.index = index;
        this.path = path;
        this.compressedFile = file;
    }

    @Override
    public void onSuccess(String url) {
        boolean complete;
        synchronized (this.publisher.publisher.uploadedUrls) {
            this.publisher.publisher.uploadedUrls.put(index, url);
            // The put and the size check share one lock, so the count is taken right after this
            // callback's own entry is added. Example: three images finish in the order 2, 0, 1;
            // the callback for image 1 sees a size of 3 and publishes the list [url0, url1, url2].
            complete = this.publisher.publisher.uploadedUrls.size() == this.publisher.images.size();
        }
        // Publish once every image has an uploaded URL, keeping the original order
        if (complete) {
            List<String> imagePaths = new ArrayList<>();
            for (int i = 0; i < this.publisher.publisher.uploadedUrls.size(); i++) {
                imagePaths.add(i, this.publisher.publisher.uploadedUrls.get(Integer.valueOf(i)));
            }
            PublishDraftBean draft = new PublishDraftBean();
            draft.setPublishType(1);
            draft.setText(this.publisher.topic);
            draft.setImagePaths(imagePaths);
            // The task's category argument is stored as the draft's media count.
            draft.setMediaCount(this.publisher.category);
            ImagePublishTask imagePublishTask = this.publisher;
            imagePublishTask.publisher.publishStory(draft, imagePublishTask.requestTag);
        }
    }

    @Override
    public void onFail() {
        ImagePublishTask imagePublishTask = this.publisher;
        imagePublishTask.cancelled = true;
        imagePublishTask.publisher.uploadedUrls.clear();
        this.publisher.publisher.showPublishError("图片上传失败", "upImagePath:" + this.path + ", compressed:" + (this.compressedFile != null));
    }
}
