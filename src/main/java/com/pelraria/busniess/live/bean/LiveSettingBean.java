/*
 * Groups a live's cover, title, type and three audio background values as plain strings. Every
 * field is null until its setter runs, and no setter validates or trims its input. Implementing
 * Serializable lets the whole bean travel through Java serialization in one piece.
 */
package com.pelraria.busniess.live.bean;

import java.io.Serializable;

public class LiveSettingBean implements Serializable {
    /**
     * The three audio background fields are independent: setting the id does not update the style
     * or the image, so callers must keep them consistent.
     */
    private String audioBackGroundId;
    private String audioBackVicestyle;
    private String audioBackground;
    private String cover;
    private String liveType;
    private String title;

    public String getAudioBackGroundId() {
        return audioBackGroundId;
    }

    public String getAudioBackVicestyle() {
        return audioBackVicestyle;
    }

    public String getAudioBackground() {
        return audioBackground;
    }

    public String getCover() {
        return cover;
    }

    public String getLiveType() {
        return liveType;
    }

    public String getTitle() {
        return title;
    }

    public void setAudioBackGroundId(String audioBackGroundId) {
        this.audioBackGroundId = audioBackGroundId;
    }

    public void setAudioBackVicestyle(String audioBackVicestyle) {
        this.audioBackVicestyle = audioBackVicestyle;
    }

    public void setAudioBackground(String audioBackground) {
        this.audioBackground = audioBackground;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
