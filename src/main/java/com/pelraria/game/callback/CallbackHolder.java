/*
 * Pairs a ResultCallback with a string tag; both stay null until their setters run, and the holder
 * adds no behaviour beyond storing them.
 */
package com.pelraria.game.callback;

public class CallbackHolder {
    private ResultCallback callback;
    private String tag;

    public CallbackHolder() {

    }

    public ResultCallback getCallback() {
        return callback;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setTag(String provider) {
        this.tag = provider;
    }

    public String getTag() {
        return tag;
    }
}
