/*
 * Describes one selectable voice-effect option: an int effect type, an int icon value, a display
 * name and a checked flag. It is a plain holder, with isCheck false and the name null until set.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;

public class KtvSoundEffectMode implements Serializable {
    private int audioEffect; //音色类型
    private int soundEffectCover; // 音色图标
    private String soundEffectName;//音色名称
    private boolean isCheck;

    public int getAudioEffect() {
        return audioEffect;
    }

    public int getSoundEffectCover() {
        return soundEffectCover;
    }

    public String getSoundEffectName() {
        return soundEffectName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setAudioEffect(int audioEffect) {
        this.audioEffect = audioEffect;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setSoundEffectCover(int soundEffectCover) {
        this.soundEffectCover = soundEffectCover;
    }

    public void setSoundEffectName(String soundEffectName) {
        this.soundEffectName = soundEffectName;
    }
}
