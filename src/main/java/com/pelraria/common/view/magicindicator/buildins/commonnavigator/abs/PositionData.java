package com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs;

/**
 * Where one title sits in the navigator: its view bounds and its content (text) bounds, in px.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int contentWidth() {
        return contentRight - contentLeft;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
