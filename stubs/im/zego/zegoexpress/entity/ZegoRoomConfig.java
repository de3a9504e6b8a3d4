package im.zego.zegoexpress.entity;

/** Stand-in for the Zego Express SDK (ZegoRoomConfig): the token to log in to a room with. */
public class ZegoRoomConfig {
    public String token = "";
}
