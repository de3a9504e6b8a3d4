/*
 * Handler on the given looper that treats every message alike, whatever its what value: it shows
 * the PK link failure message and ends the PK through PublishView.
 */
package com.pelraria.busniess.live.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.toast.UserErrorToaster;

class PkTimeoutHandler extends Handler {
    final PublishView view;

    PkTimeoutHandler(PublishView publishView, Looper looper) {
        super(looper);
        this.view = publishView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UserErrorToaster.showErrorMessage("PK连麦失败!请重试");
        view.endPk();
    }
}
