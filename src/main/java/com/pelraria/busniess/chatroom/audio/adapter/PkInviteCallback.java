/*
 * Receives the result of a PK invite sent by PkInviteClickListener. A failure shows the returned
 * message as an error toast. A success calls the adapter's success callback if there is one,
 * stores the invited PkTeamInfo as PkManager's invite bean, sends event 148 through
 * EventDispatcher and shows a RandomPkToast.
 */
package com.pelraria.busniess.chatroom.audio.adapter;

import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.live.pk.dialog.RandomPkToast;
import com.pelraria.toast.UserErrorToaster;

class PkInviteCallback extends PkManager.PkAdapter {
    final PkInviteClickListener pkHolder;
    final PkTeamInfo request;

    PkInviteCallback(PkInviteClickListener pkHolder, PkTeamInfo request) {
        this.pkHolder = pkHolder;
        this.request = request;
    }

    @Override
    public void onResult(boolean success, String msg) {
        // Both outcomes first remove the pending delayed message, so the handler's generic
        // invite-failed toast does not also appear once a result has arrived.
        pkHolder.adapter.handler.removeCallbacksAndMessages(null);
        if (!success) {
            UserErrorToaster.showErrorMessage(msg);
        } else {
            if (pkHolder.adapter.successCallback != null) {
                pkHolder.adapter.successCallback.onSuccess();
            }
            // The stored bean is the same request object the click listener built, so it carries
            // the tapped candidate's fields.
            PkManager.getInstance().setInviteBean(request);
            EventDispatcher.getInstance().sendEvent(148);
            new RandomPkToast(pkHolder.adapter.context).showToast();
        }
    }
}
