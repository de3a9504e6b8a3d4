/*
 * Creates the IM media folders and turns URIs back into file paths. init must run before ImPaths
 * is used, since it fills those folder fields. getPathFromUri is the shared resolver behind
 * getFilePath and getPath. It handles file URIs directly, maps this app's file-provider URIs onto
 * local roots, and asks the content resolver for the DATA column of any other URI.
 */
package com.pelraria.busniess.im.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.pelraria.app.AppGlobals;

import java.io.File;

/**
 * IM media folders and conversions between file paths and URIs (file:, content: and this app's
 * file provider).
 */
public class FileSizeUtils {

    /**
     * Sets the IM media folders under the app's files folder and creates them.
     */
    public static void init() {
        // Internal files folder plus "/im/", for example ".../files/im/image/"; every folder keeps
        // its trailing slash.
        String base = AppGlobals.getContext().getFilesDir().getAbsolutePath() + "/im/";
        ImPaths.imageDir = makeDir(base + "image/");
        ImPaths.videoDir = makeDir(base + "video/");
        ImPaths.audioDir = makeDir(base + "audio/");
        ImPaths.fileDir = makeDir(base + "file/");
    }

    private static String makeDir(String path) {
        // The path is returned whatever mkdirs reports; it returns false when the folder already
        // exists.
        new File(path).mkdirs();
        return path;
    }

    public static Uri getUriFromPath(String path) {
        return Uri.fromFile(new File(path));
    }

    public static String getFilePath(Uri uri) {
        return getPathFromUri(uri);
    }

    public static String getPath(Uri uri) {
        return getPathFromUri(uri);
    }

    /**
     * The file path behind the URI, or null when it cannot be found.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A URI with no scheme is treated like a file URI, and its path is returned as is.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Context context = AppGlobals.getContext();
        // Matches only this app's own provider authority, the package name plus ".fileprovider".
        if ((context.getPackageName() + ".fileprovider").equals(uri.getAuthority())) {
            return fileProviderPath(context, uri);
        }
        Cursor cursor = null;
        try {
            // Asks for the DATA column only; when there is no row or the column is null, the
            // result is null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed in finally, so the cursor is released on every path, including after an
            // exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * This app's provider names a root (res/xml/file_paths) and the path below it.
     */
    private static String fileProviderPath(Context context, Uri uri) {
        String path = uri.getPath();
        // The search starts at index 1 to skip the leading slash. For "/files/im/a.jpg" the root
        // is "files" and the rest is "/im/a.jpg", giving filesDir + "/im/a.jpg".
        int slash = path.indexOf('/', 1);
        // With no second slash, both root and rest are empty, so the default branch returns the
        // external storage root.
        String root = slash > 0 ? path.substring(1, slash) : "";
        String rest = slash > 0 ? path.substring(slash) : "";
        File base;
        switch (root) {
            case "files":
                base = context.getFilesDir();
                break;
            case "cache":
                base = context.getCacheDir();
                break;
            case "external_files":
                base = context.getExternalFilesDir(null);
                break;
            case "external_cache":
                base = context.getExternalCacheDir();
                break;
            default:
                base = android.os.Environment.getExternalStorageDirectory();
                break;
        }
        // External folders are null when that storage is unavailable, and then the method returns
        // null.
        return base == null ? null : base.getAbsolutePath() + rest;
    }
}
