/*
 * Process-wide holder of the last picked media files and the last live list. Each setter replaces
 * the contents in place and ignores null, keeping the old contents. The getters return the held
 * lists themselves, so changes made by a caller show up in the cache.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.imagepicker.bean.MediaFile;

import java.util.ArrayList;
import java.util.List;

public class MediaAndLiveCache {

    /**
     * Created when the class loads, so getInstance never builds one.
     */
    public static MediaAndLiveCache instance = new MediaAndLiveCache();
    private List<LiveInfo> liveList = new ArrayList<>();
    private List<MediaFile> mediaFiles = new ArrayList<>();

    public static MediaAndLiveCache getInstance() {
        return instance;
    }

    public void clearMedia() {
        if (this.mediaFiles != null && this.mediaFiles.size() > 0) {
            this.mediaFiles.clear();
        }
    }

    public void setMediaFiles(List<MediaFile> mediaFiles2) {
        if (mediaFiles2 != null) {
            clearMedia();
            this.mediaFiles.addAll(mediaFiles2);
        }
    }

    public void clearLiveList() {
        if (this.liveList != null && this.liveList.size() > 0) {
            this.liveList.clear();
        }
    }

    public void setLiveList(List<LiveInfo> list) {
        if (list != null) {
            clearLiveList();
            this.liveList.addAll(list);
        }
    }

    public List<MediaFile> getMediaFiles() {
        return this.mediaFiles;
    }

    public List<LiveInfo> getLiveList() {
        return this.liveList;
    }
}
