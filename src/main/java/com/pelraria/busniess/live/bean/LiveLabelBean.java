package com.pelraria.busniess.live.bean;

import java.io.Serializable;

/**
 * A label an anchor can give the live room (LiveJsonParser.parseLiveLabel): id, name, sort order
 * and icon; isSelect marks the label picked in a label list.
 */
public class LiveLabelBean implements Serializable {
    public boolean isSelect;
    private String id;
    private String name;
    private String seq;
    private String img;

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

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
