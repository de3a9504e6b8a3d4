/*
 * One speaker's volume, with uid kept as a string so either SDK's ids fit.
 */
package com.pelraria.rtc.engine;

public class VolumeInfo {
    public float volume;
    public String uid;

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
