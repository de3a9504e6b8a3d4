package com.meituan.android.walle;

import android.content.Context;

/**
 * Stand-in for the Walle channel reader (WalleChannelReader). Walle reads a channel block that its
 * packaging tool writes into the APK signature; this build writes none, so there is no channel
 * (null) and the app uses its default channel.
 */
public class WalleChannelReader {

    public static ChannelInfo getChannelInfo(Context context) {
        return null;
    }
}
