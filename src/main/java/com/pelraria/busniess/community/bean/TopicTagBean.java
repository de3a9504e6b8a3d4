/*
 * A topic tag with its text, a count kept as a long and a cover nested as its own object, so a
 * reader calls getCover() and then getData(), and must check for a null cover first.
 */
package com.pelraria.busniess.community.bean;

import java.io.Serializable;

public class TopicTagBean implements Serializable {
    private String id;
    private String name;
    private String desc;
    /**
     * A long, so large counts do not overflow an int; 0 until it is set.
     */
    private long joinNum;
    private CoverBean cover;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(long joinNum) {
        this.joinNum = joinNum;
    }

    public CoverBean getCover() {
        return cover;
    }

    public void setCover(CoverBean cover) {
        this.cover = cover;
    }

    public static class CoverBean implements Serializable {

        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
