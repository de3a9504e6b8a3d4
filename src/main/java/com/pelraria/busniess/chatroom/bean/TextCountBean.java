/*
 * Pairs a piece of text with an integer count, each set and read through plain accessors.
 */
package com.pelraria.busniess.chatroom.bean;

/**
 * 文字及其数量
 */
public class TextCountBean {
    private int count;
    private String text;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
