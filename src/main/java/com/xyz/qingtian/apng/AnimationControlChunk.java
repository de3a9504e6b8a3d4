package com.xyz.qingtian.apng;

/** The type Animation control chunk. */
public class AnimationControlChunk extends ApngChunk {
    private int frameCount;
    private int playCount;

    /**
     * Gets frame count.
     *
     * @return the frame count
     */
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Gets play count.
     *
     * @return the play count
     */
    public int getPlayCount() {
        return playCount;
    }

    @Override
    protected void readData(DataReader reader) {
        // Fixed order: frame count, then play count. A play count of 0 counts as one pass.
        frameCount = reader.readInt();
        playCount = reader.readInt();
    }
}
