package im.zego.zegoexpress.utils;

/** Stand-in for the Zego Express SDK (ZegoDebugLevel): the level of a debug message. */
public enum ZegoDebugLevel {
    INFO, ERROR
}
