package im.zego.zegoexpress.constants;

/** Stand-in for the Zego Express SDK (ZegoRoomState): the connection to a room. */
public enum ZegoRoomState {
    DISCONNECTED, CONNECTING, CONNECTED
}
