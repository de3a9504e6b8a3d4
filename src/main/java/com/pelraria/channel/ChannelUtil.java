/*
 * Resolves the app's distribution channel and an optional "smallVersion" value from the channel
 * info that Walle reads out of the installed package, and stores a static initialization flag that
 * callers set. Both lookups read the channel info again on each call, and both return null for a
 * null context.
 */
package com.pelraria.channel;

import android.content.Context;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import com.pelraria.app.ResourceIds;
import com.pelraria.common.drawable.StringUtils2;

import java.util.Map;

public class ChannelUtil {

    private static boolean initialized;

    /**
     * Falls back to the default_qid string resource when the package has no channel info or the
     * channel is blank, so only a null context gives null.
     */
    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        String channel = "";
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (channelInfo != null) {
            channel = channelInfo.getChannel();
        }
        if (StringUtils2.isBlank(channel)) {
            channel = context.getString(ResourceIds.default_qid);
        }
        return channel;
    }

    /**
     * Only stores the flag; in this class only isInitialized reads it.
     */
    public static void setInitialized(boolean isInitialized) {
        initialized = isInitialized;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getSmallVersion(Context context) {
        if (context == null) {
            return null;
        }
        String smallVersion = null;
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (channelInfo != null) {
            Map<String, String> map = channelInfo.getExtraInfo();
            // Stays null when the package has no channel info, no extra map, or no "smallVersion"
            // key.
            if (map != null && map.size() > 0 && map.containsKey("smallVersion")) {
                smallVersion = map.get("smallVersion");
            }
        }
        return smallVersion;
    }
}
