/*
 * Turns the FFmpeg run result into a DynamicPublisher callback, carrying the compressed video and
 * cover paths chosen by compressVideo.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.community.publish.service.DynamicPublisher;
import com.xiachufang.utils.video.FFmpegCallback;

import java.io.File;

/**
 * 视频压缩回调
 */
class VideoCompressCallback implements FFmpegCallback {
    final VideoPublishManager manager;
    final String videoPath;
    final String thumbPath;
    final DynamicPublisher.PublishCallback callback;

    VideoCompressCallback(VideoPublishManager manager, String videoPath, String thumbPath, DynamicPublisher.PublishCallback callback) {
        this.manager = manager;
        this.videoPath = videoPath;
        this.thumbPath = thumbPath;
        this.callback = callback;
    }

    @Override
    public void onFail() {
        callback.onFail();
    }

    @Override
    public void onSuccess() {
        File compressedFile = new File(videoPath);
        // Success also needs the output file to exist, otherwise the caller takes the failure
        // path; the new MediaFile carries only the path and the thumb.
        if (compressedFile.exists()) {
            MediaFile mediaFile = new MediaFile();
            mediaFile.setPath(videoPath);
            mediaFile.setVideoThumb(thumbPath);
            callback.onSuccess(mediaFile);
        } else {
            callback.onFail();
        }
    }
}
