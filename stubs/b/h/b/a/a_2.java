package b.h.b.a;

import b.h.b.a.b.b_2;
import b.h.b.a.b.f;

import com.webank.mbank.wecamera.config.CameraConfig;

/** Stand-in for the WeBank camera library (obfuscated names as the face-verify code sees them): camera events, each doing nothing unless overridden (a camera device became available; a camera opened). */
public abstract class a_2 {
    public void a(b_2 device) {
    }

    public void a(b_2 device, f camera, CameraConfig config) {
    }
}
