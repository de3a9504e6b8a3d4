package com.pelraria.busniess.mine.view.camera;

/**
 * Marks the parts of the camera screen that follow the device's movement (the shake sensor and
 * the camera container, which refocuses when the phone comes to rest).
 */
public interface ShakeAware {
}
