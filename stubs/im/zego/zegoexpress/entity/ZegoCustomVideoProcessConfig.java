package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoVideoBufferType;

/** Stand-in for the Zego Express SDK (ZegoCustomVideoProcessConfig): how frames reach the app's video processor. */
public class ZegoCustomVideoProcessConfig {
    public ZegoVideoBufferType bufferType;
}
