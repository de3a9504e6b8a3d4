package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.dialog.PkMemberSelectedDialog;
import com.pelraria.b.m.callbacks.PkManager;

class PkMemberConnectListener implements PkMemberSelectedDialog.SelectionListener {
    final PkInviteListener listener;

    PkMemberConnectListener(PkInviteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMembersChosen(boolean selected, String positions) {
        // The invite dialog is dismissed before the invite is accepted, so inviteDialog must be set on
        // the container.
        this.listener.parent.container.pkInvitingDialog.dismiss();
        PkManager.getInstance().receivePk(positions, this.listener.invite.getName(),
                new ConnectingToastCallback(this));
    }

}
