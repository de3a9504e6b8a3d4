package com.pelraria.busniess.im.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's role in each family group chat, as last reported by the server.
 */
public class FamilyRoleCache {
    private static final FamilyRoleCache instance = new FamilyRoleCache();
    private final Map<String, String> roles = new HashMap<>();

    public static FamilyRoleCache getInstance() {
        return instance;
    }

    public synchronized void saveRole(String groupId, String role) {
        roles.put(groupId, role);
    }
}
