/*
 * Singleton that holds the shared state and helper steps for submitting a verification video.
 * processVideo marks processing and queues a CoverExtractTask; the task calls compressVideo, which
 * writes a first-frame cover, rejects landscape frames and runs FFmpeg. The task and its listeners
 * then call saveBitmapAsJpeg, uploadPublishInfo, deleteFileIfExists and reportUploadFailure. These
 * collaborators read and write the package-private flags directly.
 */
package com.pelraria.mine.service.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelraria.busniess.community.bean.publish.PublishDraftBean;
import com.pelraria.busniess.social.api.VerifyApi;
import com.pelraria.common.drawable.FileNameUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.common.imagepicker.bean.MediaFile;
import com.pelraria.community.publish.service.DynamicPublisher;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.xiachufang.utils.video.FFmpegRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 视频发布管理器，处理视频封面提取、压缩和上传
 */
public class VideoPublishManager {
    private static VideoPublishManager instance;
    /**
     * Set once this flow has written a cover JPEG; CoverUploadListener deletes local cover files
     * only when it is true.
     */
    boolean coverGenerated;

    /**
     * True from processVideo until the submission returns, a landscape video is rejected, the
     * cover is missing or the video upload fails.
     */
    boolean processing;
    /**
     * Set when compression succeeded, so VideoUploadListener deletes the uploaded file only when
     * it is the generated copy.
     */
    boolean videoCompressed;

    private VideoPublishManager() {
    }

    public static synchronized VideoPublishManager getInstance() {
        if (instance == null) {
            instance = new VideoPublishManager();
        }
        return instance;
    }

    final void compressVideo(Context context, @NonNull MediaFile mediaFile, DynamicPublisher.PublishCallback callback) {
        if (callback == null) {
            return;
        }
        String path = mediaFile.getPath();
        if (TextUtils.isEmpty(path)) {
            callback.onFail();
            return;
        }

        // getExternalFilesDir returns null when shared storage is unavailable; the video then goes
        // up uncompressed through the failure path.
        File videoAuthDir = context.getExternalFilesDir("VideoAuth");
        if (videoAuthDir == null) {
            callback.onFail();
            return;
        }
        String videoAuthPath = videoAuthDir.getAbsolutePath();

        // 压缩后的视频输出路径
        String compressedPath = videoAuthPath + File.separator + FileNameUtils.toFileName(path) + ".mp4";
        // 视频封面图输出路径
        String outThumb = videoAuthPath + File.separator + FileNameUtils.toFileName(path) + ".jpg";

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(path);
            // 1. 检查视频旋转角度
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // 2. 检查码率
            String bitrateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);

            StringBuilder cmd = new StringBuilder();
            cmd.append("ffmpeg -y -i");
            cmd.append(" ").append(FFmpegRunner.quote(path));
            // A 90-degree video only has its rotate tag cleared and gets no bitrate cap.
            if (StringUtils2.toInt(rotation) == 90) {
                cmd.append(" ").append("-metadata:s:v rotate=0");
            } else {
                // Metadata bitrate is in bits per second, so this gives kbps: 5000000 becomes
                // 5000, above 2000, and the video is capped at 2000k, while 1500000 becomes 1500
                // and adds nothing.
                int bitrate = StringUtils2.toInt(bitrateStr) / 1000;
                if (bitrate > 2000) {
                    cmd.append(" ").append("-b:v 2000k -bufsize 2000k");
                }
            }
            cmd.append(" ").append(compressedPath);

            // 3. 检查封面宽高比
            Bitmap bitmap = retriever.getFrameAtTime();
            // A frame wider than tall is rejected before anything is written; the callback is not
            // called, so nothing is uploaded, and processing is cleared here instead. Square
            // frames pass.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                UserErrorToaster.showErrorMessage("上传失败，请更换视频为竖屏视频");
                processing = false;
                return;
            }
            saveBitmapAsJpeg(bitmap, outThumb);
            coverGenerated = true;
            FFmpegRunner.run(cmd.toString(), new VideoCompressCallback(this, compressedPath, outThumb, callback));
        } catch (Exception e) {
            ReportSender.sendInviteMessageReport(34, "sub_type_video_compress", "获取原视频图失败", "Exception:" + e.toString());
            // Any exception, such as an unreadable source, falls back to uploading the original
            // video.
            callback.onFail();
        }
    }

    void saveBitmapAsJpeg(Bitmap bitmap, String outPath) {
        FileOutputStream fileOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream;

        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 is the JPEG maximum. Exceptions are only printed, so a failed save shows
            // up as a missing file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            File captureFile = new File(outPath);
            if (!captureFile.exists()) {
                File dirFile = captureFile.getParentFile();
                dirFile.mkdirs();
            }
            fileOutputStream = new FileOutputStream(captureFile);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 上传发布信息
     */
    void uploadPublishInfo(PublishDraftBean publishInfo) {
        // coverPath holds the video URL from VideoUploadListener, so a cover-upload success on its
        // own submits nothing.
        if (StringUtils2.isBlank(publishInfo.getCoverPath())) {
            return;
        }
        VerifyApi.submitAuthVideo(publishInfo, new PublishRequestCallback(this));
    }

    /**
     * 删除文件
     */
    void deleteFileIfExists(String path) {
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // Skips directories and missing paths; errors are printed, not thrown back into
                // the upload callbacks.
                if (file.exists() && file.isFile()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传失败上报
     */
    void reportUploadFailure(String scene, String params) {
        UserErrorToaster.showErrorMessage("上传失败，请稍后重试");
        ReportSender.sendInviteMessageReport(34, "sub_type_video_upload", scene, params);
    }

    /**
     * 开始处理视频（提取封面和上传）
     */
    public void processVideo(Context context, MediaFile mediaFile) {
        // Set before the task is queued, so isProcessing is already true when this returns.
        processing = true;
        ThreadPools.execute(new CoverExtractTask(this, context, mediaFile));
    }

    /**
     * 是否正在处理视频
     */
    public boolean isProcessing() {
        return processing;
    }
}
