package com.webank.mbank.wecamera.config.feature;

/** Stand-in for the WeBank camera library (size, obfuscated name): c() is the width, b() the height. */
public class b_2 {
    private final int width;
    private final int height;

    public b_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int c() {
        return width;
    }

    public int b() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
