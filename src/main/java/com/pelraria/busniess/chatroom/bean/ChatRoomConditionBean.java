/*
 * Pairs a toast text with a flag saying whether a condition is met; enough is false and toast is
 * null until they are set.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;

public class ChatRoomConditionBean implements Serializable {
    /**
     * 提示文案
     */
    private String toast;
    /**
     * 是否满足条件
     */
    private boolean enough;

    public String getToast() {
        return toast;
    }

    public boolean isEnough() {
        return enough;
    }

    public void setEnough(boolean enough) {
        this.enough = enough;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }
}
