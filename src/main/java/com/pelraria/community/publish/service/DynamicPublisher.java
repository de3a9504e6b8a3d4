/*
 * Entry point for publishing a post with images or a video, and holder of the state shared by
 * worker tasks and upload callbacks. If any item is a video, publish hands the list to
 * VideoPublishTask, which transcodes with FFmpeg and then uploads a cover and the video in
 * parallel. Otherwise ImageCompressTask compresses and uploads each image. The images path calls
 * submitPublish once every index has a URL; the video path calls it through validateAndSubmit once
 * both uploads have succeeded. The two temp flags tell callbacks which local files this publish
 * wrote and may delete.
 */
package com.pelraria.community.publish.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.busniess.community.api.PublishApi;
import com.pelraria.common.drawable.FileNameUtils;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.ThreadPools;
import com.xiachufang.utils.video.FFmpegRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：动态发布管理
 */
public class DynamicPublisher {
    /**
     * Set once the thumbnail JPEG has been written under the DynamicVideoThumb folder. Cover
     * callbacks delete the cover files only when it is true.
     */
    boolean tempThumbCreated;
    /**
     * Set only when transcoding produced a new video file. The video upload callback deletes the
     * uploaded file only then, so a video the user picked is left in place.
     */
    boolean tempVideoCreated;
    /**
     * Uploaded image URLs keyed by image index. Upload callbacks fill it from other threads, which
     * is why the map is concurrent. Any image or publish failure clears it.
     */
    ConcurrentHashMap<Integer, String> compressedPaths = new ConcurrentHashMap<>();

    /**
     * Writes a first-frame JPEG, then runs an FFmpeg command that re-encodes the video into the
     * same folder, and reports through publishCallback. Every early failure calls onFail, so the
     * caller goes on with the untranscoded file. A null callback makes the call return without
     * doing anything.
     */
    final void transcodeVideo(Context context, @NonNull MediaFile mediaFile, PublishCallback publishCallback) {
        if (publishCallback == null) {
            return;
        }
        String path = mediaFile.getPath();
        if (TextUtils.isEmpty(path)) {
            publishCallback.onFail();
            return;
        }
        File externalFilesDir = context.getExternalFilesDir("DynamicVideoThumb");
        if (externalFilesDir == null) {
            publishCallback.onFail();
            return;
        }
        String absolutePath = externalFilesDir.getAbsolutePath();
        // Both outputs are named from the source path, so publishing the same file again
        // overwrites the earlier outputs. The -y flag lets FFmpeg overwrite without asking.
        String outputPath = absolutePath + File.separator + FileNameUtils.toFileName(path) + ".mp4";
        String thumbPath = absolutePath + File.separator + FileNameUtils.toFileName(path) + ".jpg";
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            String rotation = mediaMetadataRetriever.extractMetadata(24);
            String bitrate = mediaMetadataRetriever.extractMetadata(20);
            StringBuilder sb = new StringBuilder();
            sb.append("ffmpeg -y -i");
            sb.append(" ");
            sb.append(FFmpegRunner.quote(path));
            // At most one option is added. A rotation of 90 clears the rotate tag; only otherwise
            // is a bitrate above 2000 kbps capped. Example: a bitrate of 5000000 gives 5000 >
            // 2000, so -b:v 2000k is added. A bitrate of 2000999 gives 2000, so nothing is added.
            if (StringUtils.toInt(rotation) == 90) {
                sb.append(" ");
                sb.append("-metadata:s:v rotate=0");
            } else if (StringUtils.toInt(bitrate) / 1000 > 2000) {
                sb.append(" ");
                sb.append("-b:v 2000k -bufsize 2000k");
            }
            sb.append(" ");
            sb.append(outputPath);
            String width = mediaMetadataRetriever.extractMetadata(18);
            String height = mediaMetadataRetriever.extractMetadata(19);
            // The thumbnail is written before FFmpeg starts, and the flag is set straight after.
            // So the flag stays true even if transcoding later fails.
            saveBitmap(mediaMetadataRetriever.getFrameAtTime(), thumbPath);
            this.tempThumbCreated = true;
            FFmpegRunner.run(sb.toString(), new VideoTranscodeCallback(this, outputPath, mediaFile, width, height, thumbPath, publishCallback));
        } catch (Exception e) {
            // A failed metadata read or frame grab ends up here. onFail still lets the caller
            // publish the untranscoded file.
            ReportSender.sendInviteMessageReport(24, "sub_type_dynamic_publish", "获取原视频图失败", "Exception:" + e.toString());
            publishCallback.onFail();
        }
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 and writes it to path, creating parent folders
     * first. Errors are only printed, so a caller learns of a failure only by checking that the
     * file exists.
     */
    void saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream fileOutputStream = null;
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            File file = new File(path);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the draft with the current account's nickname, head image and sex. The listener acts
     * only on failure.
     */
    void submitPublish(PublishDraftBean publishDraftBean) {
        PublishApi.publishDynamic(AccountManager.getInstance(AppGlobals.getContext()).getNickName(), AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(), AccountManager.getInstance(AppGlobals.getContext()).getSex(), publishDraftBean, new DynamicPublishListener(this));
    }

    /**
     * Deletes path only if it names an existing regular file. Empty paths and directories are
     * ignored, and errors are only printed.
     */
    void deleteFile(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    if (file.isFile()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the user a generic failure toast and sends the detailed message as a report. The
     * images path calls it for every failure; the video path calls it through VideoPublishTask, so
     * only that task's first failure arrives here.
     */
    void reportFailure(String message, String detail) {
        UserErrorToaster.showErrorMessage("发布失败，请稍后重试");
        ReportSender.sendInviteMessageReport(24, "sub_type_dynamic_publish", message, detail);
    }

    private boolean hasVideo(List<MediaFile> list) {
        for (MediaFile type : list) {
            // Any item of type 2 (a video) sends the whole list down the video path.
            if (type.getType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both the cover and the video upload callbacks call this with the same draft. It publishes
     * only when the video URL (held as the cover path) and the image list are both set. So the
     * second of the two successes submits and the first does nothing. If either upload fails,
     * nothing is sent.
     */
    void validateAndSubmit(PublishDraftBean publishDraftBean) {
        if (!StringUtils.isBlank(publishDraftBean.getCoverPath())) {
            List imagePaths = publishDraftBean.getImagePaths();
            if (imagePaths != null && !imagePaths.isEmpty()) {
                submitPublish(publishDraftBean);
            }
        }
    }

    boolean fileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Shows a progress toast, hands the work to a background pool and returns at once.
     */
    public void publish(Context context, List<MediaFile> publishImages, String publishText, String topic, String location) {
        UserErrorToaster.showErrorMessage("动态发布中");
        if (hasVideo(publishImages)) {
            ThreadPools.execute(new VideoPublishTask(this, publishImages, context, publishText, topic, location));
            return;
        }
        ThreadPools.execute(new ImageCompressTask(this, publishImages, publishText, topic, location));
    }

    /**
     * Result of transcodeVideo. onSuccess receives a MediaFile for the new file; onFail means the
     * caller should fall back to the untranscoded file.
     */
    public interface PublishCallback {
        void onSuccess(MediaFile mediaFile);

        void onFail();
    }
}
