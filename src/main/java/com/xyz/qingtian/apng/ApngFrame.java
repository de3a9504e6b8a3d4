package com.xyz.qingtian.apng;

import java.io.InputStream;

public class ApngFrame extends FrameControlChunk {
    /**
     * This frame's image data, decoded through BitmapFactory.
     */
    InputStream dataStream;

    /**
     * Gets data stream.
     *
     * @return the data stream
     */
    public InputStream getDataStream() {
        return dataStream;
    }
}
