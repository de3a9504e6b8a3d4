package b.h.b.a.b.a;

import android.hardware.Camera;

import b.h.b.a.b.f;

/** Stand-in for the WeBank camera library (obfuscated names as the face-verify code sees them): an opened camera of the platform Camera API; a() the camera, d() its id. */
public class a_2 implements f {
    private final Camera camera;
    private final int cameraId;

    public a_2(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }

    public Camera a() {
        return camera;
    }

    public int d() {
        return cameraId;
    }
}
