/*
 * Background job for an image-only post. It compresses each selected image, falling back to the
 * uncompressed file when compression returns null. It then starts one upload per image, tagged
 * with the image's index. The uploads run asynchronously, and ImageUploadCallback gathers the URLs
 * and submits the post.
 */
package com.pelraria.community.publish.service;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.utils.ImageCompressor;

import java.io.File;
import java.util.List;

class ImageCompressTask implements Runnable {
    /**
     * An upload failure sets this so the loop starts no further uploads. Uploads already started
     * still run and call back.
     */
    boolean cancelled;
    final String content;
    final String location;
    final List mediaFiles;
    final DynamicPublisher owner;
    final String topic;

    ImageCompressTask(DynamicPublisher dynamicPublisher, List list, String content, String topic, String location) {
        this.owner = dynamicPublisher;
        this.mediaFiles = list;
        this.content = content;
        this.topic = topic;
        this.location = location;
        this.cancelled = false;
    }

    @Override
    public void run() {
        this.owner.tempVideoCreated = false;
        for (int i = 0; i < this.mediaFiles.size() && !this.cancelled; i++) {
            MediaFile mediaFile = (MediaFile) this.mediaFiles.get(i);
            File compressImage = ImageCompressor.compressImage(mediaFile.getPath());
            String absolutePath = compressImage != null ? compressImage.getAbsolutePath() : mediaFile.getPath();
            CloudUploader.getInstance().upload(absolutePath, 4, new ImageUploadCallback(this, i, absolutePath, compressImage));
        }
    }
}
