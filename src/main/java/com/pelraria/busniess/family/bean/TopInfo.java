/*
 * Serializable pair of a group id and an isTop flag; setTop writes isTop, and the flag reads false
 * until set.
 */
package com.pelraria.busniess.family.bean;

import java.io.Serializable;

public class TopInfo implements Serializable {

    private String groupId;
    private boolean isTop;

    public String getGroupId() {
        return groupId;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setTop(boolean top) {
        isTop = top;
    }
}
