/*
 * Completes the accept-invite request that ShakeGameInviteClickListener starts, updating that
 * listener's holder and message. On success it sets game state 1, refreshes the buttons, starts
 * the game through GameSdk and sends a shake game tip message. On error it shows the message. For
 * codes -6 or -7 it also sets state 3 and switches the agree button to the disabled background and
 * colour.
 */
package com.pelraria.busniess.im.layout.holder;

import com.pelraria.app.AppGlobals;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chat.message.MessageSender;
import com.wellelia.game.bean.PkUserDataBean;
import com.wellelia.game.sdk.GameSdk;
import com.xyz.qingtian.R;

class PkInviteCallback implements RequestCallback<String> {
    final ShakeGameInviteClickListener parent;

    PkInviteCallback(ShakeGameInviteClickListener clickListener) {
        this.parent = clickListener;
    }

    @Override
    public void onSuccess(String bean) {
        // isReady is cleared on both outcomes, so the click listener accepts taps again once the
        // game state allows.
        parent.holder.isReady = false;
        UserErrorToaster.showErrorMessage("已接受");
        parent.holder.gameState = 1;
        // The same state value goes both into the holder and into the message's custom int.
        parent.message.setCustomInt(1);
        parent.holder.updateButtons(parent.holder.gameState);
        PkUserDataBean pkUserDataBean = new PkUserDataBean(parent.userId, false);
        GameSdk.instance.startGame(AppGlobals.getContext(), "sheep", pkUserDataBean);
        MessageSender.sendShakeGameTip(parent.userId, parent.ownerName, parent.extra, "", 2, "您已接受对战邀请", true, parent.gameId);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        parent.holder.isReady = false;
        UserErrorToaster.showErrorMessage(errorMessage);
        // Any other error code leaves gameState as it was. The click listener goes ahead only at
        // 0, so the invite can be tried again.
        if (errorCode == -6 || errorCode == -7) {
            parent.holder.gameState = 3;
            parent.message.setCustomInt(3);
            parent.holder.agreeButton.setBackground(parent.holder.disabledBg);
            parent.holder.agreeButton.setTextColor(ResourceUtils.getColor2(R.color.color_CCCCCC));
        }
    }
}
