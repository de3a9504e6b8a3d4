/*
 * Static helpers for the shared pictures directory, the app cache, file and directory deletion,
 * MD5 checksums and text assets. They keep no state. Only deleteFile(String),
 * isExternalStorageAvailable and getCacheDirectory call other helpers here: the first two forward
 * to their siblings, and getCacheDirectory consults hasExternalStorage.
 */
package com.pelraria.common.drawable;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Files on storage: directories, deletion, checksums and assets.
 */
public class ApkFileChecker {

    /** Drops a file left empty by a broken write, so it is fetched again. */
    public static void check(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        // Only a regular file of zero bytes is removed; a directory, a missing path or a file with
        // content is left alone.
        if (file.isFile() && file.length() == 0) {
            file.delete();
        }
    }

    public static boolean hasExternalStorage() {
        // Returns true only in the mounted state; a read-only mount reports a different state and
        // gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isExternalStorageAvailable() {
        return hasExternalStorage();
    }

    /** The shared pictures directory, where saved media go. */
    public static File getDirectory() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory is created on first use; a null from Environment is returned as it is.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getSystemDir() {
        return Environment.getRootDirectory();
    }

    /** A named directory in the app's cache (external when mounted). */
    public static File getCacheDirectory(Context context, String name) {
        // The external cache is tried only when storage is mounted; if it is unavailable, the
        // internal cache is used instead.
        File base = hasExternalStorage() ? context.getExternalCacheDir() : null;
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void deleteDatabase(Activity activity, String name) {
        activity.deleteDatabase(name);
    }

    public static boolean deleteFile(String path) {
        // Returns false for null, for a missing file and when the delete fails.
        return path != null && deleteFile(new File(path));
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    public static void deleteDirectory(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first because File.delete fails on a directory that still
                // has entries.
                if (child.isDirectory()) {
                    deleteDirectory(child);
                } else {
                    child.delete();
                }
            }
        }
        dir.delete();
    }

    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            // read returns −1 at end of stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two lowercase hex digits per byte, so the 16-byte MD5 digest gives 32
                // characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any failure, including an I/O error or a missing algorithm, prints the trace and
            // returns null.
            e.printStackTrace();
            return null;
        }
    }

    /** An asset's text (UTF-8), or null. */
    public static String readAsset(String name, Context context) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // The bytes are collected first and decoded once, so a multi-byte UTF-8 character
            // split across two buffer reads still decodes whole.
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
