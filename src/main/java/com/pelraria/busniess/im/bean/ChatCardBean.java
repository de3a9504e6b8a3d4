/*
 * Holds two serializable boolean flags, isUseChatCard and isUseCount, each false until its setter
 * runs.
 */
package com.pelraria.busniess.im.bean;

import java.io.Serializable;

public class ChatCardBean
implements Serializable {
    private boolean isUseChatCard;
    private boolean isUseCount;

    public boolean isUseChatCard() {
        return this.isUseChatCard;
    }

    public boolean isUseCount() {
        return this.isUseCount;
    }

    public void setUseChatCard(boolean isUseChatCard) {
        this.isUseChatCard = isUseChatCard;
    }

    public void setUseCount(boolean isUseCount) {
        this.isUseCount = isUseCount;
    }
}
