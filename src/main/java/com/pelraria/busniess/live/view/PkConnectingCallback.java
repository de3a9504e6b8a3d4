/*
 * PK adapter used when an invite is confirmed. It handles only onCancel, by showing an error
 * message, and never reads the action it holds.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.callbacks.PkManager;

class PkConnectingCallback extends PkManager.PkAdapter {
    final PkInviteAction owner;

    PkConnectingCallback(PkInviteAction action) {
        this.owner = action;
    }

    @Override
    public void onCancel() {
        UserErrorToaster.showErrorMessage("准备连接中");
    }
}
