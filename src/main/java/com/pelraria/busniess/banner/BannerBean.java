/*
 * Holds one banner's fields as a plain Serializable bean with a getter and setter for nearly every
 * field. Because it is Serializable, a whole banner can go into an Intent or Bundle as one extra.
 */
package com.pelraria.busniess.banner;

import com.pelraria.busniess.live.bean.LiveInfo;

import java.io.Serializable;

/**
 * One banner: an image at a location and what a tap on it opens (type and value).
 * scrollHeightType and per size the H5 sheet a type-1 banner may open in.
 */
public class BannerBean implements Serializable {

    private String id;
    private String location;
    private String type;
    private String order;
    private String image;
    private String value;
    private String cover;
    private String title;
    /**
     * The int fields default to 0 when nothing sets them, so a banner without a scroll height type
     * or per reads 0 for both.
     */
    private int scrollHeightType;
    private int per;
    /**
     * Serializing a banner also serializes liveInfo. A non-null liveInfo therefore has to be
     * serializable itself, or writing the banner throws NotSerializableException.
     */
    private LiveInfo liveInfo;
    private String urlValues;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScrollHeightType() {
        return scrollHeightType;
    }

    public void setScrollHeightType(int scrollHeightType) {
        this.scrollHeightType = scrollHeightType;
    }

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public String getUrlValues() {
        return urlValues;
    }

    public void setUrlValues(String urlValues) {
        this.urlValues = urlValues;
    }
}
