package com.pelraria.busniess.im.utils;

import com.pelraria.b.p.privacy.FamilyGroupManager;

/**
 * How the user appears in a group chat's messages: as a visitor (not a member of the family) or
 * under a vest (an alias); no alias is given in this app.
 */
public class ImUserTagManager {
    private static final ImUserTagManager instance = new ImUserTagManager();

    public static ImUserTagManager getInstance() {
        return instance;
    }

    public boolean isTourist(String groupId) {
        return FamilyGroupManager.getInstance().containsGroup(groupId) && !FamilyGroupManager.getInstance().isMyGroup(groupId);
    }

    public boolean isVest(String groupId) {
        return false;
    }
}
