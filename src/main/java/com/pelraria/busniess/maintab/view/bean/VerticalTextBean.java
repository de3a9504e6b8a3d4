package com.pelraria.busniess.maintab.view.bean;

/**
 * One marquee line: text, an icon resource (0 for none) and a colour resource.
 */
public class VerticalTextBean {

    private String content;
    private int icon;
    private int color;

    public VerticalTextBean(String content, int icon, int color) {
        this.content = content;
        this.icon = icon;
        this.color = color;
    }

    public String getContent() {
        return content;
    }

    public int getIcon() {
        return icon;
    }

    public int getColor() {
        return color;
    }
}
