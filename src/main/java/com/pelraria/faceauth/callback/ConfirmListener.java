/*
 * Single-method callback that ConfirmDialog calls when its confirm button is tapped.
 */
package com.pelraria.faceauth.callback;

public interface ConfirmListener {
    void onConfirm();
}
