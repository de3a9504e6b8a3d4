package com.webank.record;

/**
 * Stand-in for the WeBank face-verify recorder (WeMediaManager): it would encode preview frames
 * into a video. No encoder is here: frames are dropped and no file is written (no path).
 */
public class WeMediaManager {
    private static final WeMediaManager instance = new WeMediaManager();

    public static WeMediaManager getInstance() {
        return instance;
    }

    public void onPreviewFrame(byte[] data, int width, int height) {
    }

    public void stop(boolean save) {
    }

    public String getH264Path() {
        return null;
    }
}
