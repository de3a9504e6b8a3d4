/*
 * Answers the PK invite dialog for one team. Confirming calls receivePk with an empty first
 * argument, the team's name and a PkConnectingCallback. Cancelling rejects the PK by that same
 * name.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.live.pk.dialog.PkInvitingDialog;

class PkInviteAction implements PkInvitingDialog.PkInviteCallback {
    final PkEventListener owner;
    final PkTeamInfo info;

    PkInviteAction(PkEventListener listener, PkTeamInfo teamInfo2) {
        this.owner = listener;
        this.info = teamInfo2;
    }

    @Override
    public void onConfirm() {
        PkManager.getInstance().receivePk("", info.getName(), new PkConnectingCallback(this));
    }

    @Override
    public void onCancel() {
        PkManager.getInstance().rejectPk(info.getName());
    }
}
