/*
 * Works out where a downloaded APK is cached and reads the version name from an APK file on disk.
 */
package com.pelraria.update.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.common.drawable.FileNameUtils;

import java.io.File;

public class ApkUtils {

    public static String cacheDirName = "cache";

    private static String getApkCacheDir() {
        File apkCacheDir = ApkFileChecker.getCacheDirectory(AppGlobals.getContext(), cacheDirName);
        // A null cache directory gives an empty string, so getApkCachePath then returns
        // "/name.apk".
        return apkCacheDir != null ? apkCacheDir.getAbsolutePath() : "";
    }

    public static String getApkVersionName(Context context, String pathFile) {
        try {
            PackageManager pm = context.getPackageManager();
            // Flags value 0 requests only basic package data; the result is null when the file
            // cannot be parsed as a package.
            PackageInfo info = pm.getPackageArchiveInfo(pathFile, 0);
            if (info != null)
                return info.versionName;
            else
                return null;

        } catch (Exception e) {

        }
        // Any exception is swallowed, so callers get null both for failures and for unparseable
        // files.
        return null;
    }

    public static String getApkCachePath(String url) {
        String name = FileNameUtils.getFileName(url) + ".apk";
        return getApkCacheDir() + "/" + name;
    }

}
