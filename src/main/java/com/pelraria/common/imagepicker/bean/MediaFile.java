/*
 * Holds one media item as a plain bean, with a getter and setter per field and no logic of its
 * own. Being Serializable, every field has to stay serializable for the item to travel in an
 * Intent. The receiving screen gets deserialized copies, so changes it makes, selection included,
 * do not reach the sender's objects.
 */
package com.pelraria.common.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked or local media item (type 1 image, 2 video, 3 the "add" cell of the publish grid).
 * Serializable: lists of it travel in Intent extras ("selected_image_list", "video_list").
 */
public class MediaFile implements Serializable {

    private String path;
    private String mime;
    /**
     * Boxed, so it can be null. Unboxing a null into an int throws, and two Integer objects should
     * be compared with equals rather than ==.
     */
    private Integer folderId;
    private String folderName;
    private long duration;
    private long dateToken;
    private long size;
    private int type;
    private String videoThumb;
    private int width;
    private int height;
    /**
     * UI selection state travels with the item, so lists holding the same instance share it.
     */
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
