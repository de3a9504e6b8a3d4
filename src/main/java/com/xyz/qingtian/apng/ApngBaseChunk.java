package com.xyz.qingtian.apng;

/** The type Abstract png chunk. */
abstract class ApngBaseChunk {
    /** The Width. */
    protected int width;
    /** The Height. */
    protected int height;
    /** The Checksum. */
    protected int checksum;

    /** Instantiates a new Abstract png chunk. */
    ApngBaseChunk() {
    }

    /**
     * Instantiates a new Abstract png chunk.
     *
     * @param another the another
     */
    ApngBaseChunk(ApngBaseChunk another) {
        // Copies only the base fields; no subclass data is copied.
        width = another.width;
        height = another.height;
        checksum = another.checksum;
    }

    /**
     * Gets height.
     *
     * @return the height
     */
    public int getHeight() {
        // The second int read by readChunk, not the frame height, which is getHeight2.
        return height;
    }

}
