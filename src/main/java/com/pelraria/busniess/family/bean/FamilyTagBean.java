/*
 * Serializable tag record with an id, a separate tagId, a name, a seq value and a liveType, all
 * stored as Strings.
 */
package com.pelraria.busniess.family.bean;

import java.io.Serializable;

public class FamilyTagBean implements Serializable {

    private String id;
    private String name;
    /**
     * Stored as a String, so sorting on it compares text: "10" sorts before "9" unless the caller
     * parses it to a number first.
     */
    private String seq;
    private String liveType;
    private String tagId;

    public String getId() {
        return id;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getName() {
        return name;
    }

    public String getSeq() {
        return seq;
    }

    public String getTagId() {
        return tagId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }
}
