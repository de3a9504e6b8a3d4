package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMSoundElem): a voice element backed by a local file. */
public class TIMSoundElem extends TIMElem {
    private String path;
    private long duration;

    public TIMSoundElem() {
        super(TIMElemType.Sound);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getUuid() {
        return LocalFiles.uuidOf(path);
    }

    public void getSoundToFile(String targetPath, TIMCallBack callBack) {
        LocalFiles.copy(path, targetPath, callBack);
    }
}
