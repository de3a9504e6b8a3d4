package im.zego.zegoexpress.entity;

/** Stand-in for the Zego Express SDK (ZegoVideoConfig): capture and encode sizes, frame rate and bitrate. */
public class ZegoVideoConfig {
    public int captureWidth;
    public int captureHeight;
    public int encodeWidth;
    public int encodeHeight;
    public int fps;
    public int bitrate;
}
