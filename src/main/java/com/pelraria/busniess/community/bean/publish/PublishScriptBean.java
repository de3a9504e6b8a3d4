/*
 * Carries one script entry for publishing: an int type, text content, a list of image paths and a
 * list of MediaFile entries, each held by reference with plain getters and setters. Both lists are
 * declared as ArrayList, a Serializable type, so they serialize with the object when their
 * elements do.
 */
package com.pelraria.busniess.community.bean.publish;

import com.pelraria.common.imagepicker.bean.MediaFile;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 发布一条脚本数据
 */
public class PublishScriptBean implements Serializable {

    private int type;
    private String content;
    private ArrayList<String> imagePaths;
    /**
     * Holds MediaFile objects, not path strings, despite the field name.
     */
    private ArrayList<MediaFile> videoPaths;

    public String getContent() {
        return content;
    }

    public ArrayList<String> getImagePaths() {
        return imagePaths;
    }

    public int getType() {
        return type;
    }

    public ArrayList<MediaFile> getVideoPaths() {
        return videoPaths;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoPaths(ArrayList<MediaFile> videoPaths) {
        this.videoPaths = videoPaths;
    }
}
