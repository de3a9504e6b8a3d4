package com.tencent.imsdk;

/** Stand-in for Tencent IM SDK (TIMVideoElem): a video element with its cover, both local files. */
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

    public void setVideo(TIMVideo video, String videoPath) {
        this.videoInfo = video;
        this.videoPath = videoPath;
    }

    public void setSnapshot(TIMSnapshot snapshot, String snapshotPath) {
        this.snapshotInfo = snapshot;
        this.snapshotPath = snapshotPath;
    }

    public TIMVideo getVideoInfo() {
        return videoInfo;
    }

    public TIMSnapshot getSnapshotInfo() {
        return snapshotInfo;
    }
}
