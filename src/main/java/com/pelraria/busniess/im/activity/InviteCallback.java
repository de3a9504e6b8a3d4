/*
 * Handles the reply to a game invite request in single chat. A non-blank game id is stored on the
 * activity and sent as an invite message to chatInfo's id, and a tips message is scheduled one
 * second later through SendTipsRunnable.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chat.message.MessageSender;

/**
 * 发起游戏邀请回调。
 */
class InviteCallback implements RequestCallback<String> {
    final SingleChatActivity activity;

    InviteCallback(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String gameId) {
        // A blank id counts as a failure and only shows an error toast.
        if (!StringUtils2.isBlank(gameId)) {
            activity.shakeGameId = gameId;
            MessageSender.sendGameInviteMessage(false, activity.chatInfo.getId(), "", "", "", gameId,
                    "邀请你和我一起玩羊羊大作战，我们来对战一局吧~",
                    2, null);
            ThreadUtils2.getMainHandler().postDelayed(new SendTipsRunnable(this), 1000L);
        } else {
            UserErrorToaster.showErrorMessage("邀请失败");
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        // Error code -4 calls reportChatOpen instead of showing a toast; every other code shows
        // the returned message.
        if (errorCode == -4) {
            activity.reportChatOpen();
        } else {
            UserErrorToaster.showErrorMessage(errorMessage);
        }
    }
}
