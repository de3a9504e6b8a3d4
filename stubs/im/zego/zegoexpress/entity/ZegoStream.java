package im.zego.zegoexpress.entity;

/** Stand-in for the Zego Express SDK (ZegoStream): a stream in a room and its publisher. */
public class ZegoStream {
    public final String streamID;
    public final ZegoUser user;

    public ZegoStream(String streamID, ZegoUser user) {
        this.streamID = streamID;
        this.user = user;
    }
}
