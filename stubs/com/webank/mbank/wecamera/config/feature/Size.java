package com.webank.mbank.wecamera.config.feature;

/** Stand-in for the WeBank camera library (Size): width() is the width, height() the height. */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
