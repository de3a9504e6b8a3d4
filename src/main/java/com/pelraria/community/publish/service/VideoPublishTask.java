/*
 * Background job for a video post, using the first item of the list. run resets the temp flags and
 * asks the publisher to transcode. VideoThumbCallback then calls publishVideo with the new file,
 * or with the untranscoded one if transcoding fails. publishVideo checks for a nonzero size and an
 * existing cover image, fills one draft and starts the cover and video uploads. Their callbacks
 * fill the draft and submit it when both succeed. All failures go through reportFailure, which
 * passes on only the first one per task.
 */
package com.pelraria.community.publish.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.common.drawable.FileNameUtils;
import com.pelraria.common.drawable.StringUtils;

import java.io.File;
import java.util.List;

class VideoPublishTask implements Runnable {
    final String content;
    final Context context;
    /**
     * Latched by the first reportFailure call, so the cover and video uploads failing together
     * produce one toast and one report.
     */
    private boolean failed;
    final String location;
    final List mediaFiles;
    final DynamicPublisher owner;
    final String topic;

    VideoPublishTask(DynamicPublisher dynamicPublisher, List list, Context context, String content, String topic, String location) {
        this.owner = dynamicPublisher;
        this.mediaFiles = list;
        this.context = context;
        this.content = content;
        this.topic = topic;
        this.location = location;
        this.failed = false;
    }

    /**
     * Runs on whichever thread delivered the transcode result. compressed only labels the reports,
     * saying whether mediaFile is the transcoded file.
     */
    final void publishVideo(Context context, String text, @NonNull MediaFile mediaFile, boolean compressed) {
        String path = mediaFile.getPath();
        String videoThumb = mediaFile.getVideoThumb();
        // An error in the try block is reported only when a subtype is set. Here that happens when
        // the existing thumbnail file exists; below, when the item already has a width and height.
        String reportSubType = this.owner.fileExists(videoThumb) ? "sub_type_video_thumb_img" : null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
            File externalFilesDir = context.getExternalFilesDir("DynamicVideoThumb");
            if (externalFilesDir != null) {
                // A fresh frame from this file becomes the thumbnail. The JPEG is written, the
                // previous thumbnail file is deleted, and the item's thumb path is pointed at the
                // new one.
                String thumbPath = externalFilesDir.getAbsolutePath() + File.separator + FileNameUtils.toFileName(path) + ".jpg";
                this.owner.saveBitmap(frameAtTime, thumbPath);
                File file = new File(mediaFile.getVideoThumb());
                if (file.exists()) {
                    file.delete();
                }
                this.owner.tempThumbCreated = true;
                mediaFile.setVideoThumb(thumbPath);
            }
            // These are the size values the item came with. The values read from the file below
            // overwrite them; if reading fails first, the old values stay.
            if (mediaFile.getWidth() > 0 && mediaFile.getHeight() > 0) {
                reportSubType = "sub_type_video_wh";
            }
            String width = mediaMetadataRetriever.extractMetadata(18);
            String height = mediaMetadataRetriever.extractMetadata(19);
            mediaFile.setWidth(StringUtils.toInt(width));
            mediaFile.setHeight(StringUtils.toInt(height));
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(reportSubType)) {
                ReportSender.sendInviteMessageReport(24, reportSubType, "获取压缩视频参数失败", "Exception:" + e.toString() + ", compressed：" + compressed);
            }
        }
        String videoThumb2 = mediaFile.getVideoThumb();
        // A zero width or height stops the publish before any upload starts.
        if (mediaFile.getWidth() == 0 || mediaFile.getHeight() == 0) {
            reportFailure("视频宽高为0", "localPath：" + path + ", compressed：" + compressed);
        } else if (!TextUtils.isEmpty(videoThumb2) && new File(videoThumb2).exists()) {
            // One draft object is shared by both upload callbacks. The cover callback sets its
            // image list and the video callback sets its cover path; validateAndSubmit sends it
            // once both are set.
            PublishDraftBean publishDraftBean = new PublishDraftBean();
            publishDraftBean.setPublishType(2);
            publishDraftBean.setText(text);
            publishDraftBean.setStartTime(mediaFile.getSize());
            publishDraftBean.setEndTime(mediaFile.getDuration());
            publishDraftBean.setWidth(mediaFile.getWidth());
            publishDraftBean.setHeight(mediaFile.getHeight());
            publishDraftBean.setOriginalPath(this.topic);
            publishDraftBean.setFilePath(this.location);
            // The cover is compressed when possible. Its callback gets both the uploaded path and
            // the uncompressed thumbnail, so it can delete both.
            File compressImage = ImageCompressor.compressImage(videoThumb2);
            String absolutePath = compressImage != null ? compressImage.getAbsolutePath() : videoThumb2;
            CloudUploader.getInstance().upload(absolutePath, 4, new CoverUploadCallback(this, publishDraftBean, absolutePath, videoThumb2, compressed));
            // The video file is uploaded at its own path, unchanged, in parallel with the cover.
            CloudUploader.getInstance().upload(path, 4, new VideoUploadCallback(this, publishDraftBean, path, compressed));
        } else {
            reportFailure("视频封面图不存在", "localPath：" + path + ", localCoverPath：" + videoThumb2 + ", compressed：" + compressed);
        }
    }

    // 只上报第一次失败
    final void reportFailure(String message, String detail) {
        if (!this.failed) {
            this.failed = true;
            this.owner.reportFailure(message, detail);
        }
    }

    @Override
    public void run() {
        // The flags are reset here because the publisher outlives each publish. Transcoding and
        // its callbacks set them again.
        this.owner.tempThumbCreated = false;
        this.owner.tempVideoCreated = false;
        // Only the first item is published, even if the list holds more.
        MediaFile mediaFile = (MediaFile) this.mediaFiles.get(0);
        this.owner.transcodeVideo(this.context, mediaFile, new VideoThumbCallback(this, mediaFile));
    }
}
