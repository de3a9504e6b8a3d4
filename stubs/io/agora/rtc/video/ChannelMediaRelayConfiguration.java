package io.agora.rtc.video;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the Agora RTC SDK (ChannelMediaRelayConfiguration): the source channel and the channels it is relayed to. */
public class ChannelMediaRelayConfiguration {
    private ChannelMediaInfo srcInfo;
    private final Map<String, ChannelMediaInfo> destInfos = new LinkedHashMap<>();

    public void setSrcChannelInfo(ChannelMediaInfo srcInfo) {
        this.srcInfo = srcInfo;
    }

    public void setDestChannelInfo(String channelName, ChannelMediaInfo destInfo) {
        destInfos.put(channelName, destInfo);
    }
}
