package com.tencent.imsdk;

import android.graphics.BitmapFactory;

import java.io.File;

/** Stand-in for Tencent IM SDK (TIMImage): one size of an image element, backed by its local file. */
public class TIMImage {
    private final TIMImageType type;
    private final String path;
    private final int width;
    private final int height;

    TIMImage(TIMImageType type, String path) {
        this.type = type;
        this.path = path;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        this.width = Math.max(options.outWidth, 0);
        this.height = Math.max(options.outHeight, 0);
    }

    public TIMImageType getType() {
        return type;
    }

    /**
     * Gives a file URI of the local image, where the IM SDK gives the server's download URL.
     */
    public String getUrl() {
        return android.net.Uri.fromFile(new File(path)).toString();
    }

    public String getUuid() {
        return type + "_" + LocalFiles.uuidOf(path);
    }

    public long getWidth() {
        return width;
    }

    public long getHeight() {
        return height;
    }

    public void getImage(String targetPath, TIMCallBack callBack) {
        LocalFiles.copy(path, targetPath, callBack);
    }
}
