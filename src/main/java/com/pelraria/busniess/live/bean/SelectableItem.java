package com.pelraria.busniess.live.bean;

/**
 * One sticker a room can show (name = background image, value = text, desc = font), with the
 * selection the stickers panel keeps.
 */
public class SelectableItem {

    private String name;
    private String value;
    private String desc;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
