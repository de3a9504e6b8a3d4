package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMSnapshot): the cover image of a video element, a local file. */
public class TIMSnapshot {
    private final String path;
    private final long width;
    private final long height;

    public TIMSnapshot(String path, long width, long height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getUuid() {
        return LocalFiles.uuidOf(path);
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
