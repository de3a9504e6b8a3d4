/*
 * PK adapter that shows a fixed error toast when the PK request is cancelled. The stored listener
 * is not read here.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.callbacks.PkManager;

class ConnectingToastCallback extends PkManager.PkAdapter {
    final PkMemberConnectListener listener;

    ConnectingToastCallback(PkMemberConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        UserErrorToaster.showErrorMessage("准备连接中");
    }

}
