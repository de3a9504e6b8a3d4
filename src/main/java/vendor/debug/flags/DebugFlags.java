package vendor.debug.flags;

import android.app.Application;
import android.content.Context;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

import java.util.Map;

/**
 * Flags that the APK's Walle channel block carries beside the channel: the build environment
 * ("environment": 1 normal, 4 the juvenile edition) and the ad qid ("qid").
 */
public class DebugFlags {

    /** Debug-only extras (H5 page progress tracking); off unless set. */
    public static boolean enabled;

    private static int environment = 1;

    public static void init(Application app) {
        String value = readExtra(app, "environment");
        try {
            environment = value == null ? 1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            environment = 1;
        }
    }

    public static int getEnvironment() {
        return environment;
    }

    /** The qid the channel block carries, or null. */
    public static String readQid(Context context) {
        return readExtra(context, "qid");
    }

    private static String readExtra(Context context, String key) {
        if (context == null) {
            return null;
        }
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        Map<String, String> extras = channelInfo == null ? null : channelInfo.getExtraInfo();
        return extras == null ? null : extras.get(key);
    }
}
