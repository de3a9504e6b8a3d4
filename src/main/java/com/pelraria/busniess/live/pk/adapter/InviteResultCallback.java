/*
 * Receives the outcome of a PK invite started by InviteClickListener and first cancels the pending
 * failure timeout. On failure it shows the message from PkManager. On success it notifies the
 * adapter's listener, stores the invited team in PkManager, sends event 148 and shows a
 * RandomPkToast.
 */
package com.pelraria.busniess.live.pk.adapter;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.live.pk.dialog.RandomPkToast;

class InviteResultCallback extends PkManager.PkAdapter {
    final InviteClickListener clickListener;

    InviteResultCallback(InviteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(boolean success, String msg) {
        // Cleared on both outcomes, so the timeout toast does not also appear once a real result
        // has arrived.
        clickListener.adapter.failHandler.removeCallbacksAndMessages(null);
        if (!success) {
            UserErrorToaster.showErrorMessage(msg);
        } else {
            if(clickListener.adapter.listener !=  null){
                clickListener.adapter.listener.onSuccess();
            }
            PkManager.getInstance().setInviteBean(clickListener.team);
            EventDispatcher.getInstance().sendEvent(148);
            RandomPkToast randomPkToast = new RandomPkToast(clickListener.adapter.context);
            randomPkToast.showToast();
        }
    }
}
