package b.h.b.a.b.a;

import android.hardware.Camera;

/** Stand-in for the WeBank camera library (obfuscated names as the face-verify code sees them): sets camera parameters before the preview starts. */
public interface o {
    void a(Camera.Parameters parameters, a_2 camera);
}
