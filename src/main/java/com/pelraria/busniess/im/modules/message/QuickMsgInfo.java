/*
 * A serializable holder for one saved quick reply: its id, its text and its creation time. All
 * three are kept as strings and set without checks.
 */
package com.pelraria.busniess.im.modules.message;

import java.io.Serializable;

/**
 * A quick reply the user keeps for the chat input.
 */
public class QuickMsgInfo implements Serializable {
    private String id;
    private String text;
    private String createAt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }
}
