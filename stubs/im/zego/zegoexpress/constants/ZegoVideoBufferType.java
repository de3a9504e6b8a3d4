package im.zego.zegoexpress.constants;

/** Stand-in for the Zego Express SDK (ZegoVideoBufferType): how frames reach a custom video processor. */
public enum ZegoVideoBufferType {
    SURFACE_TEXTURE
}
