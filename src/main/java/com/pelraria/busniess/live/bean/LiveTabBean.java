/*
 * Describes one tab with an id, a live type, a display name and a seq value, all stored as
 * strings. Because seq is text, sorting tabs by it compares characters unless the caller parses it
 * first, so "10" sorts before "9".
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;

/**
 * @Description: java类作用描述 直播标签数据
 */
public class LiveTabBean implements Serializable {

    private String id;
    private String liveType;
    private String name;
    private String seq;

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
}
