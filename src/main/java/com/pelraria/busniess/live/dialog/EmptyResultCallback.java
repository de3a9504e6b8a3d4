/*
 * Forbid callback that ignores its result and only keeps a reference to the dialog.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.live.callback.ForbidCallback;

class EmptyResultCallback implements ForbidCallback {

    final LivePersonalMoreDialog dialog;

    EmptyResultCallback(LivePersonalMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String s) {

    }
}
