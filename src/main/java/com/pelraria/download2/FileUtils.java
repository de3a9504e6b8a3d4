package com.pelraria.download2;

import java.io.File;

/**
 * File helpers of the downloader.
 */
class FileUtils {

    /** Creates the directory (and its parents) when missing. */
    static void ensureDir(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }
}
