/*
 * A serializable holder for one love-story stage: a type code, a description, a banner value and a
 * selected flag, each read and written through plain getters and setters.
 */
package com.pelraria.busniess.lovestory.bean;

import java.io.Serializable;

public class LoveStoryStageInfo implements Serializable {
    private int type;
    private String desc;
    private String banner;
    /**
     * Only setSelected changes this, and no other member reads or sets it.
     */
    private boolean selected;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
