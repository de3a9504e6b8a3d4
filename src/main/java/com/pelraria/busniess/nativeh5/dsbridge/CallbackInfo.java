/*
 * Holds the two JavaScript callback names a page registered for one native event. Both names are
 * copied into every message the bridge sends for that event.
 */
package com.pelraria.busniess.nativeh5.dsbridge;

public class CallbackInfo {
    private String callback;
    private String failCallback;

    public CallbackInfo() {

    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getFailCallback() {
        return failCallback;
    }

    public void setFailCallback(String failCallback) {
        this.failCallback = failCallback;
    }
}
