package com.pelraria.busniess.community.bean;

/**
 * The block a feed list reports its posts under: the request id of the page shown last. The list
 * hands one instance to all its post holders, which read it when they report a view.
 */
public class DynamicCallback {
    private String blockId = "";

    public void notifyRequestId(String requestId) {
        blockId = requestId;
    }

    public String getBlockId() {
        return blockId;
    }
}
