/*
 * Builds file paths under an app cache root: getRootDir picks the external cache dir when external
 * storage reports mounted and the internal files dir otherwise, and getPath places a hashed file
 * name inside an apng folder there.
 */
package com.xyz.qingtian.apng.loader;

import android.os.Environment;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.xyz.qingtian.apng.utils.FileUtils;
import com.xyz.qingtian.apng.utils.Md5Utils;

import java.io.File;

public class CachePaths {

    public static String getRootDir() {
        String absolutePath;
        StringBuilder sb;
        if (Environment.getExternalStorageState().equals("mounted")) {
            File externalCacheDir = AppGlobals.getContext().getExternalCacheDir();
            if (externalCacheDir != null) {
                absolutePath = externalCacheDir.getAbsolutePath();
            } else {
                absolutePath = "";
            }
            // Both branches return a path ending in the separator, so getPath can append apng
            // directly.
            if (absolutePath.endsWith(File.separator)) {
                return absolutePath;
            }
            sb = new StringBuilder();
        } else {
            absolutePath = AppGlobals.getContext().getFilesDir().getAbsolutePath();
            if (absolutePath.endsWith(File.separator)) {
                return absolutePath;
            }
            sb = new StringBuilder();
        }
        sb.append(absolutePath);
        sb.append(File.separator);
        return sb.toString();
    }

    public static String getPath(String name) {
        return getPath(name, null);
    }

    public static String getPath(String name, String subDir) {
        StringBuilder sb = new StringBuilder();
        sb.append(getRootDir());
        sb.append("apng");
        sb.append(File.separator);
        // An empty or null subDir adds nothing; for example subDir fx gives root + apng/fx/ +
        // hash.
        sb.append((TextUtils.isEmpty(subDir)) ? "" : new StringBuilder().append(subDir).append(File.separator).toString());
        // Only the getFileName part of name is hashed, so names with the same file-name part share
        // one path.
        sb.append(Md5Utils.md5OfString(FileUtils.getFileName(name)));
        return sb.toString();
    }
}
