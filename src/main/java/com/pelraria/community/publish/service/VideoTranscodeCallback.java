/*
 * Receives FFmpeg's result and turns a finished transcode into a MediaFile for the new video, then
 * forwards it to the publish callback. Success is judged by the output file existing, so a run
 * reported as successful that wrote no file still goes to onFail. Duration and type come from the
 * source. Size comes from the output file. Width, height and thumbnail come from what
 * transcodeVideo captured before starting.
 */
package com.pelraria.community.publish.service;

import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.drawable.StringUtils;
import com.xiachufang.utils.video.FFmpegCallback;

import java.io.File;

class VideoTranscodeCallback implements FFmpegCallback {
    final DynamicPublisher.PublishCallback callback;
    final String height;
    final String outputPath;
    final MediaFile sourceFile;
    final String thumbPath;
    final String width;
    final DynamicPublisher owner;

    VideoTranscodeCallback(DynamicPublisher dynamicPublisher, String outputPath, MediaFile mediaFile, String width, String height, String thumbPath, DynamicPublisher.PublishCallback publishCallback) {
        this.owner = dynamicPublisher;
        this.outputPath = outputPath;
        this.sourceFile = mediaFile;
        this.width = width;
        this.height = height;
        this.thumbPath = thumbPath;
        this.callback = publishCallback;
    }

    @Override
    public void onFail() {
        this.callback.onFail();
    }

    @Override
    public void onSuccess() {
        File file = new File(this.outputPath);
        if (file.exists()) {
            MediaFile mediaFile = new MediaFile();
            // The size is the transcoded file's byte length, not the source's.
            mediaFile.setSize(file.length());
            mediaFile.setDuration(this.sourceFile.getDuration());
            mediaFile.setPath(this.outputPath);
            mediaFile.setType(this.sourceFile.getType());
            mediaFile.setWidth(StringUtils.toInt(this.width));
            mediaFile.setHeight(StringUtils.toInt(this.height));
            mediaFile.setVideoThumb(this.thumbPath);
            this.callback.onSuccess(mediaFile);
            return;
        }
        this.callback.onFail();
    }
}
