/*
 * Serializable pair of a string id and an int imgId; imgId stays 0 until it is set.
 */
package com.pelraria.busniess.community.bean;

import java.io.Serializable;

public class LoveStoryBean implements Serializable {
    private String id;
    private int imgId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
