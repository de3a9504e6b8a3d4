/*
 * Extends the game event adapter for the single chat game, running the default behaviour first in
 * both overrides. A toast also cancels the invite, and exiting the game clears the agreed flag
 * and, for the inviter, sends the result message.
 */
package com.pelraria.busniess.im.activity;

import android.app.Activity;

import com.pelraria.account.im.AccountManager;
import com.pelraria.game.pk.GameEventAdapter;
import com.pelraria.b.gameround.GameRoundApi;
import com.pelraria.chat.message.MessageSender;
import com.wellelia.game.bean.PkResultBean;

class SingleChatPkListener extends GameEventAdapter {
    final SingleChatActivity activity;

    SingleChatPkListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showToast(Activity activity, String toast) {
        super.showToast(activity, toast);
        // Cancels with your own acc id, the partner acc id, "1" and the current shakeGameId, with
        // no callback. this.activity is needed because the parameter named activity shadows the
        // field.
        GameRoundApi.cancelInvite(AccountManager.getInstance(this.activity.currentActivity).getAccid(), this.activity.chatInfo.getAccId(), "1", this.activity.shakeGameId, null);
    }

    @Override
    public void exitGame(Activity activity, PkResultBean mExitGameEntity) {
        super.exitGame(activity, mExitGameEntity);
        // shakeGameAgreed is cleared on every exit, whatever the result or role.
        this.activity.shakeGameAgreed = false;
        // Only the inviter sends the result, with three empty string fields and type 2. A null
        // exit entity sends nothing.
        if (mExitGameEntity != null && mExitGameEntity.isInviter()) {
            MessageSender.sendShakeGameResult(false, this.activity.chatInfo.getId(), "", "", "", mExitGameEntity.getPkResult(), "羊羊大作战", 2, null);
        }
    }
}
