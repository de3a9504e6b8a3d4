/*
 * Passes the transcode result on to publishVideo. A successful transcode marks the video as a
 * temporary file and publishes the new file with compressed true. A failure publishes the
 * untranscoded item with compressed false, so a post is still attempted.
 */
package com.pelraria.community.publish.service;

import com.pelraria.common.imagepicker.bean.MediaFile;

class VideoThumbCallback implements DynamicPublisher.PublishCallback {
    final MediaFile file;
    final VideoPublishTask owner;

    VideoThumbCallback(VideoPublishTask videoPublishTask, MediaFile mediaFile) {
        this.owner = videoPublishTask;
        this.file = mediaFile;
    }

    @Override
    public void onFail() {
        VideoPublishTask videoPublishTask = this.owner;
        videoPublishTask.publishVideo(videoPublishTask.context, this.owner.content, this.file, false);
    }

    @Override
    public void onSuccess(MediaFile mediaFile) {
        this.owner.owner.tempVideoCreated = true;
        VideoPublishTask videoPublishTask = this.owner;
        videoPublishTask.publishVideo(videoPublishTask.context, this.owner.content, mediaFile, true);
    }
}
