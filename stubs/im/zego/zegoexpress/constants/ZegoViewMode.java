package im.zego.zegoexpress.constants;

/** Stand-in for the Zego Express SDK (ZegoViewMode): how video fills its view. */
public enum ZegoViewMode {
    ASPECT_FILL
}
