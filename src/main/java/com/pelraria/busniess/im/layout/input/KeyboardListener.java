/*
 * Permission callback for voice input: a grant switches the layout to its voice input mode, while
 * a denial does nothing at all.
 */
package com.pelraria.busniess.im.layout.input;

import android.annotation.SuppressLint;

import com.pelraria.app.permission.PermissionCallback;

class KeyboardListener implements PermissionCallback {
    final CustomInputLayout inputLayout;

    KeyboardListener(CustomInputLayout layout) {
        this.inputLayout = layout;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onGranted() {
        this.inputLayout.showVoiceInput();
    }

    @Override
    public void onDenied() {
    }
}
