/*
 * Rx source for one download-and-unpack job. When subscribed, it fetches the url into a file under
 * the app's external files dir. Only if that file's MD5 equals the expected value does it unpack
 * it into the internal files dir. It then deletes the download and emits one path or null,
 * followed by completion. The work runs on whatever thread subscribes, which
 * ResourceManager.download sets to the io scheduler.
 */
package com.pelraria.download;

import android.content.Context;
import android.text.TextUtils;

import com.pelraria.common.drawable.ApkFileChecker;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

final class CacheLoader implements Observable.OnSubscribe<String> {

    final Context context;
    final String fileName;
    final String dirName;
    final String url;
    final String md5;

    /**
     * Argument order is url, context, dir, file, md5, matching the call in
     * ResourceManager.download rather than the field order.
     */
    CacheLoader(String url, Context ctx, String dir, String file, String md5) {
        this.url = url;
        this.context = ctx;
        this.dirName = dir;
        this.fileName = file;
        this.md5 = md5;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        String zipPath = ResourceManager.getExternalDirPath(context, dirName, fileName);
        File zipFile = ResourceManager.downloadFile(url, zipPath);
        // Stays null when the download returned nothing, md5 is empty or differs, or unzip failed;
        // DownloadSubscriber turns null into onFailure.
        String resultPath = null;
        if (zipFile != null) {
            // Only unpack when the download matches the expected checksum.
            if (!TextUtils.isEmpty(md5) && md5.equals(ApkFileChecker.getFileMd5(zipFile))) {
                String targetDir = ResourceManager.getFilesDirPath(context, dirName);
                resultPath = ResourceManager.unzip(zipFile.getAbsolutePath(), targetDir);
            }
            // The archive is removed whether or not it was unpacked, so a mismatching download is
            // not kept.
            ResourceManager.deleteFile(zipFile);
        }
        subscriber.onNext(resultPath);
        subscriber.onCompleted();
    }
}
