package com.pelraria.busniess.screenlog;

/**
 * One horizontal band of a feed screen (top and bottom in px); the screen log reports which bands
 * a post was seen in.
 */
public class BlockInfo {
    private String blockId;
    private int top;
    private int bottom;

    public String getBlockId() {
        return blockId;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }
}
