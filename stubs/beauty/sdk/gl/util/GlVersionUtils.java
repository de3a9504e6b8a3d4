package beauty.sdk.gl.util;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the beauty render engine (GlVersionUtils, image): the GL ES version to ask for. */
public class GlVersionUtils {

    /** 3 when the device supports GL ES 3, else 2. */
    public static int getGlVersion(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int version = manager != null ? manager.getDeviceConfigurationInfo().reqGlEsVersion : 0;
        return version >= 0x30000 ? 3 : 2;
    }
}
