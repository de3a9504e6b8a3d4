/*
 * Runs on a worker thread from LoveStoryPublisher.publish and starts one upload per selected
 * image. Each image is compressed when possible and then uploaded through CloudUploader. Its
 * ImageUploadCallback remembers the image's index so the results can be put back in order.
 */
package com.pelraria.lovestory.publish;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.utils.ImageCompressor;

import java.io.File;
import java.util.List;

class ImagePublishTask implements Runnable {
    final LoveStoryPublisher publisher;
    final List images;
    final String topic;
    final int category;
    final String requestTag;
    /**
     * Set by ImageUploadCallback.onFail and checked by the loop before each image, so a failure
     * stops further uploads from starting but does not affect those already started.
     */
    boolean cancelled;

    ImagePublishTask(LoveStoryPublisher publisher, List images, String topic, int category, String requestTag) {
        this.publisher = publisher;
        this.images = images;
        this.topic = topic;
        this.category = category;
        this.requestTag = requestTag;
        this.cancelled = false;
    }

    @Override
    public void run() {
        for (int i = 0; i < images.size() && !cancelled; i++) {
            MediaFile media = (MediaFile) images.get(i);
            // Upload the compressed copy when compression succeeded, otherwise the original file
            File compressed = ImageCompressor.compressImage(media.getPath());
            String imagePath = compressed != null ? compressed.getAbsolutePath() : media.getPath();
            CloudUploader.getInstance().upload(imagePath, 4, new ImageUploadCallback(this, i, imagePath, compressed));
        }
    }
}
