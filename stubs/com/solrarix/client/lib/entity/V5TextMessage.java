// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib.entity;

import android.content.Context;

public class V5TextMessage extends V5Message {

    private final String content;

    public V5TextMessage(int direction, String content) {
        super(direction);
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String getDefaultContent(Context context) {
        return content;
    }
}
