package com.pelraria.busniess.im.utils;

/**
 * Whether the IM connection is up, as last reported by the SDK's connection listener.
 */
public class ImConnectionState {
    public static volatile boolean connected;
}
