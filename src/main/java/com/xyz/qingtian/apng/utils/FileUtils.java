/*
 * Static path helpers that split paths on the platform separator and check files on disk, treating
 * blank paths as absent.
 */
package com.xyz.qingtian.apng.utils;

import com.pelraria.common.drawable.StringUtils2;

import java.io.File;

public class FileUtils {

    public static String getParentPath(String path) {
        if (StringUtils2.isBlank(path)) {
            return path;
        }

        // Keeps the trailing separator: "/a/b/c.png" gives "/a/b/"; a path with no separator gives
        // "", and a blank path is returned as given.
        final int index = path.lastIndexOf(File.separator);
        String result = "";
        if (index == -1) {
        } else {
            result = path.substring(0, index + 1);
        }
        return result;
    }

    public static boolean fileExists(final File file) {
        return file != null && file.exists();
    }


    public static File toFile(final String path) {
        return StringUtils2.isBlank(path) ? null : new File(path);
    }

    public static String getFileName(String path) {
        if (StringUtils2.isBlank(path)) {
            return path;
        }

        // "/a/b/c.png" gives "c.png"; a path without a separator comes back whole.
        final int index = path.lastIndexOf(File.separator);
        if (index != -1) {
            path = path.substring(index + 1);
        }
        return path;
    }


    public static boolean isEmptyFile(final String path) {
        final File file = toFile(path);
        // True for a blank path, a missing file or a file of zero bytes.
        return file == null || !file.exists() || file.length() == 0;
    }

    public static boolean pathExists(final String path) {
        final File file = toFile(path);
        return fileExists(file);
    }

    public static boolean createDirectory(final String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            // mkdirs also creates missing ancestors and returns false when creation fails, while
            // an already existing path yields true.
            return file.mkdirs();
        }
        return true;
    }
}
