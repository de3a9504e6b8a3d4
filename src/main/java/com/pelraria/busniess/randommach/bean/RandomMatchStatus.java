/*
 * Mutable holder for a random-match status code with a timestamp and a text, using plain getters
 * and setters with no checks.
 */
package com.pelraria.busniess.randommach.bean;

public class RandomMatchStatus {

    /**
     * Starts at -1, so a status that was never set reads as -1 rather than 0.
     */
    private int status=-1;
    private long timestamp;
    private String text;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getText() {
        return text;
    }
}
