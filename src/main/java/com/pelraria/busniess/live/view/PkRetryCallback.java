/*
 * Handles the match dialog. Confirming cancels the running match, selecting cancels the invite to
 * the given accid, and both then refresh the PK view from live info.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.live.pk.dialog.PkMatchDialog;

class PkRetryCallback implements PkMatchDialog.PkMatchCallback {
    final PublishView view;

    PkRetryCallback(PublishView publishView) {
        this.view = publishView;
    }

    @Override
    public void onConfirm() {
        PkManager.getInstance().cancelMatch();
        view.pkView.refreshFromLiveInfo();
    }

    @Override
    public void onSelect(String accid) {
        PkManager.getInstance().cancelPkInvite(accid);
        view.pkView.refreshFromLiveInfo();
    }
}
