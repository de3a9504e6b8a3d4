package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMVideo): the video of a video element, a local file. */
public class TIMVideo {
    private final String path;
    private final long duration;

    public TIMVideo(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getUuid() {
        return LocalFiles.uuidOf(path);
    }

    public long getDuaration() {
        return duration;
    }

    public void getVideo(String targetPath, TIMCallBack callBack) {
        LocalFiles.copy(path, targetPath, callBack);
    }
}
