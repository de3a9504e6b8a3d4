/*
 * Collects two sets of local log files: the last few IM SDK logs, and every file prefixed agorasdk
 * in the app's external files directory. Each file is uploaded through CloudUploader, and the
 * uploaded URLs are reported with ReportSender. startUpload is the entry point and does nothing
 * while either batch is still in flight. LogUploadCallbackA and LogUploadCallbackB update the
 * shared lists and flags as uploads finish, and the last one in a batch clears the flag and calls
 * reportUploadResult.
 */
package com.pelraria.busniess.social.api;

import android.content.Context;
import android.text.TextUtils;

import com.pelraria.report.sender.ReportSender;
import com.pelraria.cloud.upload.CloudUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 提供对于反馈日志的上传及配套的上报处理
 */
public class LogUploader {

    /**
     * Created on the first getInstance call and shared afterwards.
     */
    private static LogUploader instance;

    /**
     * Expected IM log paths for the current batch. Failed uploads are removed, so the completion
     * check compares only against uploads that succeeded or are still pending.
     */
    List<String> imPaths = new ArrayList<>();
    /**
     * Holds the URLs returned by CloudUploader for successful IM uploads, not local paths.
     */
    List<String> imUploadedPaths = new ArrayList<>();
    List<String> agoraPaths = new ArrayList<>();
    List<String> agoraUploadedPaths = new ArrayList<>();

    /**
     * Each flag is raised when its batch starts and cleared by the callback that completes it.
     * startUpload checks both.
     */
    boolean imUploading = false;
    boolean agoraUploading = false;

    public static LogUploader getInstance() {
        if (instance == null) {
            synchronized (LogUploader.class) {
                if(instance == null) {
                    instance = new LogUploader();
                }
            }
        }
        return instance;
    }

    /**
     * An empty list sends nothing, so a batch in which every upload failed is never reported. For
     * example, two successes produce a JSON array of two URLs, sent with the given code.
     */
    final void reportUploadResult(int code, List<String> paths) {
        try {
            if (!paths.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (String imagePath : paths) {
                    jsonArray.put(imagePath);
                }
                ReportSender.sendReportWithSubtype(code, "意见反馈上传日志", jsonArray.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only regular files are removed; missing paths and directories are left alone.
     */
    void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    private void collectImLogs(Context context) {
        imPaths.clear();
        imUploadedPaths.clear();
        String targetPath = context.getExternalFilesDir("") + "/log/tencent/imsdk";
        if (!TextUtils.isEmpty(targetPath)) {
            File root = new File(targetPath);
            // A missing folder returns early, so imUploading stays false and no IM batch runs.
            if (!root.exists()) {
                return;
            }
            File[] files = root.listFiles();
            // 只取最后三个文件
            int startIndex = 0;
            // For example, five files give start index 2, so entries 2, 3 and 4 are taken.
            // listFiles has no guaranteed order, and directories among those three are skipped,
            // not replaced.
            if (files.length >= 3) {
                startIndex = files.length - 3;
            }
            for (int i = startIndex; i < files.length; i++) {
                if (!files[i].isDirectory()) {
                    String path = files[i].getName();
                    imPaths.add(targetPath + "/" + path);
                }
            }
        }
        if (!imPaths.isEmpty()) {
            // The flag is raised before the first upload starts, so a fast completion callback can
            // clear it and a repeated startUpload is blocked meanwhile.
            imUploading = true;
            for (String imPath : imPaths) {
                uploadImLog(imPath);
            }
        }
    }

    private void uploadAgoraLog(String path) {
        if (!TextUtils.isEmpty(path)) {
            CloudUploader.getInstance().upload(path, 3, new LogUploadCallbackB(this, path));
        }
    }

    private void collectAgoraLogs(Context context) {
        agoraPaths.clear();
        agoraUploadedPaths.clear();
        // Unlike the IM folder, this scans the top level of the external files directory.
        String targetPath = context.getExternalFilesDir("").getAbsolutePath();
        if (!TextUtils.isEmpty(targetPath)) {
            File root = new File(targetPath);
            if (!root.exists()) {
                return;
            }
            File[] files = root.listFiles();
            for (int i = 0; i < files.length; i++) {
                // Every entry whose name starts with agorasdk is taken, with no limit on the
                // count.
                if (files[i].getName().startsWith("agorasdk")) {
                    String path = files[i].getName();
                    agoraPaths.add(targetPath + "/" + path);
                }
            }
        }
        if (!agoraPaths.isEmpty()) {
            agoraUploading = true;
            for (String agoraPath : agoraPaths) {
                uploadAgoraLog(agoraPath);
            }
        }
    }

    private void uploadImLog(String path) {
        if (!TextUtils.isEmpty(path)) {
            CloudUploader.getInstance().upload(path, 3, new LogUploadCallbackA(this, path));
        }
    }

    /**
     * Returns without doing anything while either batch is still uploading. Otherwise both lists
     * are reset and refilled, with the IM logs first.
     */
    public void startUpload(Context context) {
        if (imUploading || agoraUploading) {
            return;
        }
        collectImLogs(context);
        collectAgoraLogs(context);
    }
}
