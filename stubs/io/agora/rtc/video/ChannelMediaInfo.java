package io.agora.rtc.video;

/** Stand-in for the Agora RTC SDK (ChannelMediaInfo): a channel, its token and the uid in it. */
public class ChannelMediaInfo {
    public final String channelName;
    public final String token;
    public final int uid;

    public ChannelMediaInfo(String channelName, String token, int uid) {
        this.channelName = channelName;
        this.token = token;
        this.uid = uid;
    }
}
