/*
 * Copies one file from the app's bundled assets to a path on disk, creating the parent directory
 * first. It returns true only when the whole copy has finished and both streams are closed. Any
 * exception, such as a missing asset or an unwritable target, gives false.
 */
package com.xyz.qingtian.apng.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetCopier {

    public static boolean copyAsset(Context context, String assetPath, String targetPath) {
        File file = new File(FileUtils.getParentPath(targetPath));
        if (!file.exists()) {
            file.mkdirs();
        }

        try {
            // 目标文件不存在时，先确保其父目录存在
            if (!new File(targetPath).exists()) {
                FileUtils.createDirectory(FileUtils.getParentPath(targetPath));
            }
            InputStream myInput = context.getAssets().open(assetPath);
            OutputStream myOutput = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, so the loop ends there; each pass writes only the
            // length bytes just read, not the whole 1024-byte buffer.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
