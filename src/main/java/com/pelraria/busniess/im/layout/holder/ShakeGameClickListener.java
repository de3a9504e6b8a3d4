/*
 * Click listener that rejects a shake-game invitation. It acts only when the holder's gameState is
 * 0. It then shows a toast, sets the state to 2 on both the holder and the message, and refreshes
 * the buttons. Finally it sends a reject tip message and, when tips is non-empty, also reports the
 * rejection through GameRoundApi.
 */
package com.pelraria.busniess.im.layout.holder;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.b.gameround.GameRoundApi;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.toast.UserErrorToaster;

class ShakeGameClickListener implements View.OnClickListener {
    final CustomMessageShakeGameHolder holder;
    final MessageInfo message;
    final String fromAccid;
    final String content;
    final String extra;
    final String tips;

    ShakeGameClickListener(CustomMessageShakeGameHolder h, MessageInfo msg, String fromAccid, String content, String extra, String tips) {
        holder = h;
        message = msg;
        this.fromAccid = fromAccid;
        this.content = content;
        this.extra = extra;
        this.tips = tips;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only state 0 reacts; taps in any other state are ignored.
        if (holder.gameState == 0) {//拒绝对战
            UserErrorToaster.showErrorMessage("已拒绝");
            holder.gameState = 2;
            // Storing 2 on the message as well as the holder keeps the rejection recorded on the
            // message itself.
            message.setCustomInt(2);
            holder.updateButtons(holder.gameState);
            //拒绝
            MessageSender.sendShakeGameTip(fromAccid, content, extra, "", 2, "您已拒绝对战邀请", false, tips);
            // The rejection call passes the inviter, the current account id, "1" and tips, with no
            // callback.
            if (!TextUtils.isEmpty(tips)) {
                GameRoundApi.rejectInvite(fromAccid, AccountManager.getInstance(AppGlobals.getContext()).getAccid(), "1", tips, null);
            }
        }
    }
}
