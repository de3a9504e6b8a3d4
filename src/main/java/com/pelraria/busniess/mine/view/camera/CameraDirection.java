/*
 * Lists the two camera facings in order, and next cycles from CAMERA_BACK to CAMERA_FRONT and back
 * again.
 */
package com.pelraria.busniess.mine.view.camera;

public enum CameraDirection {
    CAMERA_BACK,
    CAMERA_FRONT;

    public static CameraDirection valueOf(int i) {
        // An index outside 0..1 throws ArrayIndexOutOfBoundsException.
        return values()[i];
    }

    public CameraDirection next() {
        return values()[(ordinal() + 1) % values().length];
    }
}
