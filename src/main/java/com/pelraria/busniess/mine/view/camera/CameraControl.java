package com.pelraria.busniess.mine.view.camera;

/**
 * Marks the view that drives the camera for its host screen: the host forwards its lifecycle and
 * asks it for captures.
 */
public interface CameraControl {
}
