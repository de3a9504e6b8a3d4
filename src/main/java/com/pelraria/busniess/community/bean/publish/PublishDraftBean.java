/*
 * Holds the fields of a publish draft: text, image paths, a media file path with original, cover
 * and thumb paths, a width and height, a start and end time, a media count and a publish type.
 * Each field is read and written only through its own getter and setter, with no checks or derived
 * values, so keeping the fields consistent with one another is left to callers.
 */
package com.pelraria.busniess.community.bean.publish;

import java.util.List;

public class PublishDraftBean {

    /**
     * mediaCount is stored on its own and is not computed from imagePaths, so callers must set
     * both to keep them in step.
     */
    private int mediaCount;
    private String text;
    /**
     * The setter stores the list reference as given, without copying it, so later changes to the
     * caller's list are seen here.
     */
    private List<String> imagePaths;
    private String filePath;
    private String originalPath;
    private String coverPath;
    private String thumbPath;
    private int width;
    private int height;
    /**
     * startTime and endTime are plain longs; no unit and no ordering between them is enforced
     * here.
     */
    private long startTime;
    private long endTime;
    private int publishType;

    public String getText() {
        return text;
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePaths(List<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public List<String> getImagePaths() {
        return imagePaths;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getHeight() {
        return height;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public int getWidth() {
        return width;
    }

}
