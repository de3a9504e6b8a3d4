package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.chatroom.dialog.PkMemberSelectedDialog;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.live.pk.dialog.PkInvitingDialog;

/**
 * Handles the host's answer to an incoming PK invite shown in PkInvitingDialog.
 */
class PkInviteListener implements PkInvitingDialog.PkInviteCallback {
    final PkTeamInfo invite;
    final PkEventListener parent;

    PkInviteListener(PkEventListener parent, PkTeamInfo invite) {
        this.parent = parent;
        this.invite = invite;
    }

    @Override
    public void onConfirm() {
        // With more than four non-compere seats, the host first picks members in a dialog.
        // Otherwise the invite dialog closes and the invite is accepted at once with an empty
        // positions string.
        if (ChatRoomState.getInstance().getNonCompereSeats().size() > 4) {
            parent.container.pkMemberDialog = PkMemberSelectedDialog.showDialog(parent.container.getContext(), true);
            parent.container.pkMemberDialog.setOnSelectListener(new PkMemberConnectListener(this));
        } else {
            parent.container.pkInvitingDialog.dismiss();
            PkManager.getInstance().receivePk("", invite.getName(), new PkConnectingToastCallback(this));
        }
    }

    @Override
    public void onCancel() {
        // Declining rejects the invite by the inviting team's name.
        PkManager.getInstance().rejectPk(invite.getName());
    }
}
