// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib.entity;

import android.content.Context;

/**
 * One chat message: who sent it (the user or the service), when, and whether the user has seen
 * it.
 */
public abstract class V5Message {

    public static final int DIRECTION_TO_SERVICE = 1;
    public static final int DIRECTION_TO_CLIENT = 2;

    private int direction;
    private long createTime = System.currentTimeMillis();
    private boolean read;

    protected V5Message(int direction) {
        this.direction = direction;
    }

    public int getDirection() {
        return direction;
    }

    public long getCreateTime() {
        return createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /** The message as text, e.g. for copying. */
    public abstract String getDefaultContent(Context context);
}
