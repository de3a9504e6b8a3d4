package beauty.camera.gl.util;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.Matrix;

/** Stand-in for the beauty render engine (GlVersionUtils, camera): the GL ES version to ask for, and the identity matrix. */
public class GlVersionUtils {
    public static final float[] DEFAULT_MVP_MATRIX = new float[16];

    static {
        Matrix.setIdentityM(DEFAULT_MVP_MATRIX, 0);
    }

    /** 3 when the device supports GL ES 3, else 2. */
    public static int getSupportedGlVersion(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int version = manager != null ? manager.getDeviceConfigurationInfo().reqGlEsVersion : 0;
        return version >= 0x30000 ? 3 : 2;
    }
}
