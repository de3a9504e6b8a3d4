package com.pelraria.busniess.im.utils;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the family groups in which the visitor welcome was sent during this visit, so it goes
 * out once per visit.
 */
public class WelcomeTipManager {
    private static final WelcomeTipManager instance = new WelcomeTipManager();
    private final Set<String> welcomed = new HashSet<>();

    public static WelcomeTipManager getInstance() {
        return instance;
    }

    public synchronized boolean shouldWelcome(String groupId) {
        return !welcomed.contains(groupId);
    }

    public synchronized void markWelcomed(String groupId) {
        welcomed.add(groupId);
    }

    public synchronized void clear(String groupId) {
        welcomed.remove(groupId);
    }
}
