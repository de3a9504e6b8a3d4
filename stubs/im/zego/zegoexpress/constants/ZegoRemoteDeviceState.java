package im.zego.zegoexpress.constants;

/** Stand-in for the Zego Express SDK (ZegoRemoteDeviceState): a remote camera's state. */
public enum ZegoRemoteDeviceState {
    OPEN, MUTE
}
