/*
 * Handles a tap on a shake game invite. It accepts the invite through GameRoundApi using the
 * current account id. It passes itself to PkInviteCallback, which reads the holder, message and
 * tip fields stored here.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.b.gameround.GameRoundApi;

class ShakeGameInviteClickListener implements View.OnClickListener {
    final CustomMessageShakeGameHolder holder;
    final String userId;
    final String gameId;
    final MessageInfo message;
    final String ownerName;
    final String extra;

    ShakeGameInviteClickListener(CustomMessageShakeGameHolder holder, String userid, String gameId, MessageInfo message, String ownerNickName, String extra) {
        this.holder = holder;
        this.userId = userid;
        this.gameId = gameId;
        this.message = message;
        this.ownerName = ownerNickName;
        this.extra = extra;
    }

    @Override
    public void onClick(View vi) {
        TrackMethodHook.onClick(vi);
        // A tap goes ahead only in state 0 with no request in flight. isReady marks a request in
        // flight: it is set before the call and PkInviteCallback clears it on either result, so a
        // double tap sends one request.
        if (holder.gameState != 0 || holder.isReady) {
            return;
        }
        holder.isReady = true;
        GameRoundApi.acceptInvite(userId, AccountManager.getInstance(AppGlobals.getContext()).getAccid(), "1",
                gameId, new PkInviteCallback(this));
    }
}
