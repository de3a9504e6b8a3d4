package im.zego.zegoexpress.constants;

/** Stand-in for the Zego Express SDK (ZegoUpdateType): streams added to or removed from a room. */
public enum ZegoUpdateType {
    ADD, DELETE
}
