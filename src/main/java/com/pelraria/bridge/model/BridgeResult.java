package com.pelraria.bridge.model;

/**
 * What an embedded H5 view is handed to show: whether the page may load, and in the title the
 * url of the page (CommonH5View.loadPage loads the title).
 */
public class BridgeResult {

    private boolean success;
    private String title;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
