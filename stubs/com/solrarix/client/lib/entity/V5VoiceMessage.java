// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib.entity;

import android.content.Context;

/**
 * A voice message: its URL, and once loaded the local file and the duration (ms).
 */
public class V5VoiceMessage extends V5Message {

    private final String url;
    private String filePath;
    private long duration;

    public V5VoiceMessage(int direction, String url) {
        super(direction);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String getDefaultContent(Context context) {
        return "[voice]";
    }
}
