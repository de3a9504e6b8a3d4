package com.pelraria.app.permission;

/**
 * The outcome of a runtime permission request.
 */
public interface PermissionCallback {
    void onGranted();

    void onDenied();
}
