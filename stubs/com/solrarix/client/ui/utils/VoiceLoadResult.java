// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.ui.utils;

/**
 * A voice message downloaded to a local file, with its duration (ms).
 */
public class VoiceLoadResult {

    private final String filePath;
    private final long duration;

    public VoiceLoadResult(String filePath, long duration) {
        this.filePath = filePath;
        this.duration = duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDuration() {
        return duration;
    }
}
