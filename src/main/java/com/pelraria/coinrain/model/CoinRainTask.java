/*
 * Holds the state of one animated coin-rain task: its duration, lane, positions and flags.
 * create() stores the given values, negates offsetY so the task starts above its origin, and sets
 * endY to that start. TaskUpdateListener then writes endY while state is 1, and
 * TaskAnimationListener sets paused when the animation ends.
 */
package com.pelraria.coinrain.model;

public class CoinRainTask {

    private long durationMs = 3000L;
    private int lane;
    /**
     * Starts at 1, so updates apply even before the start listener runs.
     */
    private int state = 1;
    private int offsetY, startX, endX;
    private int startY, endY;
    private boolean paused;

    private CoinRainTask() {
    }

    public static CoinRainTask create(int lane, int startY, int offsetY, int startX, long durationMs) {
        CoinRainTask coinRainTask = new CoinRainTask();
        coinRainTask.setDuration(durationMs);
        coinRainTask.setLane(lane);
        coinRainTask.setStartY(startY);
        coinRainTask.setEndX(offsetY);
        coinRainTask.setStartX(startX);
        // The offset is negated, so an offset of 80 gives offsetY and endY of -80, the animation's
        // starting value.
        coinRainTask.setOffsetY(-offsetY);
        return coinRainTask;
    }

    public long getDuration() {
        return durationMs;
    }

    public void setDuration(long durationMs) {
        // A zero or negative duration falls back to 3000 ms.
        this.durationMs = durationMs > 0 ? durationMs : 3000;
    }

    public void setLane(int lane) {
        this.lane = lane;
    }

    public int getLane() {
        return lane;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        setEndY(offsetY);
    }

    public void setStartX(int startX) {
        this.startX = startX;
    }

    public void setEndX(int endX) {
        this.endX = endX;
    }

    public int getStartX() {
        return startX;
    }

    public void setStartY(int startY) {
        this.startY = startY;
    }

    public void setEndY(int endY) {
        this.endY = endY;
    }

    public int getEndY() {
        return endY;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
