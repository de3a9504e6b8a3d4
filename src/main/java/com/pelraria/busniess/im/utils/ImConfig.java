package com.pelraria.busniess.im.utils;

/**
 * Switches of the IM screens. With useLegacySend, chat history is loaded from the local store only.
 */
public class ImConfig {
    public static boolean useLegacySend = false;
}
