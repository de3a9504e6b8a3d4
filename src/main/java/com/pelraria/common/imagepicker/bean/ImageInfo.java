/*
 * Serializable holder for one image's id, URL, cover, GIF flag, width and ratio. Width and ratio
 * are kept as strings, so nothing here parses or checks them, and each field is read and written
 * through a plain getter and setter.
 */
package com.pelraria.common.imagepicker.bean;

import java.io.Serializable;

public class ImageInfo implements Serializable {

    private String id;
    private String ratio;
    private String url;
    private String width;
    private boolean gif;
    private String cover;

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getRatio() {
        return ratio;
    }

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public boolean isGif() {
        return gif;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setGif(boolean gif) {
        this.gif = gif;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
