package im.zego.zegoexpress.entity;

/** Stand-in for the Zego Express SDK (ZegoUser): a user in a room. */
public class ZegoUser {
    public final String userID;

    public ZegoUser(String userID) {
        this.userID = userID;
    }
}
