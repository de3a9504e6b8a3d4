/*
 * Describes one entry of the ranking priority for user cards: the clicker's role, the target's
 * role, a role name and whether the user is on position, kept as a serializable bean.
 */
package com.pelraria.busniess.chatroom.bean;

import java.io.Serializable;

/**
 * 用户牌的排名优先级
 */
public class UserCardPriorityBean implements Serializable {

    private String clickerRole;
    /**
     * Read through isOnPosition; defaults to false.
     */
    private boolean onPosition;
    private String roleName;
    private String targetRole;

    public String getClickerRole() {
        return clickerRole;
    }

    public void setClickerRole(String clickerRole) {
        this.clickerRole = clickerRole;
    }

    public boolean isOnPosition() {
        return onPosition;
    }

    public void setOnPosition(boolean onPosition) {
        this.onPosition = onPosition;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getTargetRole() {
        return targetRole;
    }

    public void setTargetRole(String targetRole) {
        this.targetRole = targetRole;
    }
}
