package com.pelraria.common.imagepicker.bean;

import java.io.Serializable;

/**
 * A picture or video on the device, as the media queries read it, grouped into folders for the
 * picker and handed between screens in intents (hence Serializable).
 */
public class MediaFile implements Serializable {

    /** File path on the device. */
    private String path;
    private String mime;
    /** Id of the folder (bucket) it lies in; the picker groups by it. */
    private Integer folderId;
    private String folderName;
    private long size;
    private int width;
    private int height;
    /** Video length in ms. */
    private long duration;
    /** When it was taken or added; the newest come first. */
    private long dateToken;
    /** 1 image, 2 video (set by the query that made it); the picker uses 3 for its camera row. */
    private int type;
    /** Path of a video's thumbnail. */
    private String videoThumb;
    /** Picked in the picker. */
    private boolean selected;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public Integer getFolderId() {
        return folderId;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDateToken() {
        return dateToken;
    }

    public void setDateToken(long dateToken) {
        this.dateToken = dateToken;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getVideoThumb() {
        return videoThumb;
    }

    public void setVideoThumb(String videoThumb) {
        this.videoThumb = videoThumb;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
