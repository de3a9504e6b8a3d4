/*
 * Holds one media folder: an id, a name, a cover string and its list of media files.
 */
package com.pelraria.common.imagepicker.bean;

import java.util.ArrayList;

public class ImageFolder {

    private int folderId;
    private String name;
    private String cover;
    private ArrayList<MediaFile> mediaFiles;

    public ImageFolder(int folderId, String name, String cover, ArrayList<MediaFile> mediaFiles) {
        this.folderId = folderId;
        this.name = name;
        this.cover = cover;
        this.mediaFiles = mediaFiles;
    }

    /**
     * A null list counts as zero files, so callers need no null check for the count.
     */
    public int getMediaCount() {
        return mediaFiles == null ? 0 : mediaFiles.size();
    }

    public void setMediaFiles(ArrayList<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public ArrayList<MediaFile> getMediaFiles() {
        return mediaFiles;
    }
}
