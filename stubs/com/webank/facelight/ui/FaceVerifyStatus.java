// Part of the stand-in for the WeBank cloud face-verify SDK (com.webank.facelight), which no registry serves.
package com.webank.facelight.ui;

/**
 * Kinds of face verification.
 */
public class FaceVerifyStatus {

    public enum Mode {
        /** Liveness by reflected light, compared with the ID photo. */
        REFLECTION
    }
}
