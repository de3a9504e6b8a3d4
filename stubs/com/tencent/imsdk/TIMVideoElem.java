package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMVideoElem): a video element; the app sends none, so none holds a video here. */
public class TIMVideoElem extends TIMElem {
    private String videoPath;
    private String snapshotPath;
    private TIMVideo videoInfo;
    private TIMSnapshot snapshotInfo;

    public TIMVideoElem() {
        super(TIMElemType.Video);
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getSnapshotPath() {
        return snapshotPath;
    }

    public TIMVideo getVideoInfo() {
        return videoInfo;
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshotInfo;
    }
}
