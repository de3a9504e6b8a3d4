/*
 * Drives one verification-video submission on a pool thread. run() resets the manager's flags and
 * asks it to compress the video, and CoverExtractCallback then calls extractCoverAndUpload with
 * the compressed or the original file. That method makes a new cover frame, checks that it exists,
 * and issues the cover and video uploads, whose listeners share one PublishDraftBean. Failures
 * from any stage go through notifyFailure.
 */
package com.pelraria.mine.service.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.drawable.FileNameUtils;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.common.imagepicker.utils.ImageCompressor;
import com.pelraria.report.sender.ReportSender;

import java.io.File;

/**
 * 视频压缩、封面提取与上传任务
 */
class CoverExtractTask implements Runnable {
    final VideoPublishManager manager;
    final Context context;
    final MediaFile mediaFile;
    /**
     * Makes notifyFailure report at most once per task, so both uploads failing gives one toast.
     */
    private boolean finished;

    CoverExtractTask(VideoPublishManager manager, Context context, MediaFile mediaFile) {
        this.manager = manager;
        this.context = context;
        this.mediaFile = mediaFile;
        this.finished = false;
    }

    final void extractCoverAndUpload(Context context, @NonNull MediaFile mediaFile, boolean compressed) {
        String localPath = mediaFile.getPath();
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(localPath);
            // Any exception in this block is only reported; the existence check below decides
            // whether to go on.
            Bitmap bitmap = retriever.getFrameAtTime();
            File videoAuthDir = context.getExternalFilesDir("VideoAuth");
            if (videoAuthDir != null) {
                String coverPath = videoAuthDir.getAbsolutePath() + File.separator + FileNameUtils.toFileName(localPath) + ".jpg";
                manager.saveBitmapAsJpeg(bitmap, coverPath);
                File oldCover = new File(mediaFile.getVideoThumb());
                if (oldCover.exists()) {
                    oldCover.delete();
                }
                manager.coverGenerated = true;
                mediaFile.setVideoThumb(coverPath);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            ReportSender.sendInviteMessageReport(34, "sub_type_video_cover", "获取压缩视频参数失败", "Exception:" + e2.toString() + ", compressed：" + compressed);
        }
        String coverPath = mediaFile.getVideoThumb();
        // Stops unless the path is non-empty and names an existing file, which also catches a
        // write error that saveBitmapAsJpeg swallowed.
        if (TextUtils.isEmpty(coverPath) || !new File(coverPath).exists()) {
            manager.processing = false;
            notifyFailure("视频封面图不存在", "localPath：" + localPath + ", localCoverPath：" + coverPath + ", compressed：" + compressed);
            return;
        }
        PublishDraftBean publishInfo = new PublishDraftBean();
        // Uploads the compressed copy when ImageCompressor returns one, else the cover itself;
        // both paths go to the listener so it can delete each.
        File compressedCover = ImageCompressor.compressImage(coverPath);
        String uploadCoverPath = coverPath;
        if (compressedCover != null) {
            uploadCoverPath = compressedCover.getAbsolutePath();
        }
        // The cover listener sets thumbPath and the video listener sets coverPath;
        // uploadPublishInfo submits only once coverPath is non-blank.
        CloudUploader.getInstance().upload(uploadCoverPath, 0,
                new CoverUploadListener(this, publishInfo, uploadCoverPath, coverPath, compressed));
        CloudUploader.getInstance().upload(localPath, 0,
                new VideoUploadListener(this, publishInfo, localPath, compressed));
    }

    final void notifyFailure(String scene, String params) {
        if (!finished) {
            finished = true;
            manager.reportUploadFailure(scene, params);
        }
    }

    @Override
    public void run() {
        // Reset per run because these flags live on the singleton manager and would otherwise
        // carry over from the previous video.
        manager.coverGenerated = false;
        manager.videoCompressed = false;
        manager.compressVideo(context, mediaFile, new CoverExtractCallback(this));
    }
}
