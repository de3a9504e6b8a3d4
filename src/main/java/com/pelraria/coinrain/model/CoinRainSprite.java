/*
 * Holds one falling coin's geometry and lifecycle flags. create() fixes the size, target X, asset
 * label and duration, and places startY and endY at minus the height. An animator then advances
 * endY, and reset() copies endX and endY into the x and y that hitTest checks. The sprite
 * listeners read and write the visible, finished and frameCount flags.
 */
package com.pelraria.coinrain.model;

public class CoinRainSprite {

    /**
     * This is the position hitTest checks; only reset() changes it.
     */
    private int x, y;
    private int startY, endY;
    private int endX;
    private long durationMs = 3000L;
    private int width, height;
    private String label;
    /**
     * Starts at 2, the value SpriteUpdateListener requires before it moves the sprite.
     */
    private int frameCount = 2;
    private boolean visible = true;
    private boolean finished;

    private CoinRainSprite() {
    }

    public static CoinRainSprite create(String svgaAssetName, int width, int height, int endX, long durationMs) {
        CoinRainSprite coinRainSprite = new CoinRainSprite();
        coinRainSprite.setDuration(durationMs);
        coinRainSprite.setLabel(svgaAssetName);
        coinRainSprite.setWidth(width);
        coinRainSprite.setHeight(height);
        coinRainSprite.setEndX(endX);
        coinRainSprite.setStartY(-height);
        return coinRainSprite;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean hitTest(int touchX, int touchY) {
        // The hit box reaches a third of the height above y and a full height below it; with x 40,
        // width 60, y 100 and height 90 it accepts X 40..100 and Y 70..190.
        int minY = y - height / 3;
        int maxY = y + height;
        return x <= touchX && x + width >= touchX && minY <= touchY && maxY >= touchY;
    }

    public void setStartY(int startY) {
        // Also sets endY, so the sprite starts at the point where its fall begins.
        this.startY = startY;
        setEndY(startY);
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    public int getStartY() {
        return startY;
    }

    public int getEndX() {
        return endX;
    }

    public int getEndY() {
        return endY;
    }

    public void setDuration(long durationMs) {
        // A zero or negative duration falls back to 3000 ms.
        this.durationMs = durationMs > 0 ? durationMs : 3000;
    }

    public long getDuration() {
        return durationMs;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void reset() {
        // Until this is called, x and y stay 0, so hitTest checks the origin.
        x = getEndX();
        y = getEndY();
    }

    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
