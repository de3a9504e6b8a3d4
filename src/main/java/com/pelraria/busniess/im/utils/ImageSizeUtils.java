package com.pelraria.busniess.im.utils;

import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * Width and height of a picture file, read from its header; {0, 0} when it cannot be read.
 */
public class ImageSizeUtils {

    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (path != null) {
            BitmapFactory.decodeFile(path, options);
        }
        return new int[]{Math.max(0, options.outWidth), Math.max(0, options.outHeight)};
    }

    public static int[] getImageSize(Uri uri) {
        return getImageSize(uri == null ? null : FileSizeUtils.getFilePath(uri));
    }
}
