/*
 * Live id callback that ignores its result and only keeps a reference to the dialog.
 */
package com.pelraria.busniess.live.dialog;

import com.pelraria.live.callback.LiveIdResultCallback;

class EmptyStringCallback implements LiveIdResultCallback {

    final LivePersonalMoreDialog dialog;

    EmptyStringCallback(LivePersonalMoreDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String s) {

    }
}
