/*
 * Passes the chosen share target to checkLiveRoom, with "5" fixed as the first argument.
 */
package com.pelraria.busniess.live.view;

import com.pelraria.busniess.live.dialog.LiveShareDialog;

class PkSendTextCallback implements LiveShareDialog.ShareTargetListener {
    final PublishView view;

    PkSendTextCallback(PublishView publishView) {
        this.view = publishView;
    }

    @Override
    public void onShareTargetSelected(String type) {
        view.checkLiveRoom("5", type);
    }
}
