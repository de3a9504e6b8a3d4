/*
 * PK adapter that shows a fixed error toast on cancel, like ConnectingToastCallback, but it holds
 * a PkInviteListener instead.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.callbacks.PkManager;

class PkConnectingToastCallback extends PkManager.PkAdapter {
    final PkInviteListener listener;

    PkConnectingToastCallback(PkInviteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        UserErrorToaster.showErrorMessage("准备连接中");
    }

}
