/*
 * Runs after an earlier TIM send succeeds. It builds a game-message JSON from the fields captured
 * at construction plus the current user's nickname, stores it locally, and sends it to
 * toInviteCode. Errors from the earlier send are ignored, so the game message follows only a
 * success.
 */
package com.pelraria.chat.message;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.json.JSONObject;

final class GameMessageCallback implements TIMValueCallBack<TIMMessage> {
    final int msgType;
    final int gameType;
    final String msgText;
    final String toNickName;
    final boolean isThreeDayLovers;
    final int imType;
    final String toInviteCode;

    GameMessageCallback(int msgType, int gameType, String msgText, String toNickName, boolean isThreeDayLovers, int imType, String toInviteCode) {
        this.msgType = msgType;
        this.gameType = gameType;
        this.msgText = msgText;
        this.toNickName = toNickName;
        this.isThreeDayLovers = isThreeDayLovers;
        this.imType = imType;
        this.toInviteCode = toInviteCode;
    }

    @Override
    public void onError(int code, String desc) {

    }

    /**
     * Exceptions while building or sending are printed and dropped. Because the local add comes
     * before the send call, an exception thrown by that call still leaves the local copy in place.
     */
    @Override
    public void onSuccess(TIMMessage timMessage) {
        JSONObject item = new JSONObject();
        try {
            item.put("msgType", msgType);
            item.put("game_type", gameType);
            item.put("msg_text", msgText);
            item.put("nickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
            item.put("toNickName", toNickName);
            item.put("isThreeDayLovers", isThreeDayLovers);
            String string = item.toString();
            MessageParams messageParams = new MessageParams();
            messageParams.setData(string);
            messageParams.setMessageType(0);
            messageParams.setChatType(0);
            messageParams.setIsCheck(0);
            messageParams.setIsClear(0);
            messageParams.setTextType(0);

            MessageInfo groupMessage = MessageConverter.buildTextCustomMessage(messageParams);
            // imType becomes the stored unread count, the same field sendGiftMessage uses to mark
            // its local copy.
            groupMessage.setUnreadCount(imType);
            C2CChatManager.getInstance().addMessage(groupMessage);
            // The object added locally is itself sent, with a null callback, rather than a second
            // copy as in the gift path.
            MessageSender.sendC2CMessage(groupMessage, toInviteCode, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
