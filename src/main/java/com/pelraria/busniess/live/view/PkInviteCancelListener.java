/*
 * On confirm, re-enters the started live's room with "1", or does nothing if there is no start
 * bean yet. Cancel does nothing.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.dialog.DialogFactory;

class PkInviteCancelListener implements DialogFactory.ThreeButtonCallback {
    final PublishView view;

    PkInviteCancelListener(PublishView publishView) {
        this.view = publishView;
    }

    @Override
    public void onConfirm() {
        if (view.startBean != null) {
            view.onRoomEnter(view.startBean.getId(), "1");
        }
    }

    @Override
    public void onCancel() {
    }
}
