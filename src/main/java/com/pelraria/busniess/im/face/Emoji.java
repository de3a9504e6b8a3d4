/*
 * Serializable holder for one emoji: its filter text, description, bitmap and display size. Width
 * and height start at 32 dp converted to pixels.
 */
package com.pelraria.busniess.im.face;

import android.graphics.Bitmap;

import com.pelraria.common.drawable.DensityUtils;

import java.io.Serializable;

/**
 * 表情
 */
public class Emoji implements Serializable {

    /**
     * Computed once when the class is initialized and used as the starting width and height of
     * every instance.
     */
    private static final int deaultSize = DensityUtils.dpIntToPx(32);

    private String filter;
    private String desc;
    private Bitmap icon;
    private int width = deaultSize;
    private int height = deaultSize;

    public String getDesc() {
        return desc;
    }

    public String getFilter() {
        return filter;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getWidth() {
        return width;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIcon(Bitmap bitmap) {
        icon = bitmap;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
