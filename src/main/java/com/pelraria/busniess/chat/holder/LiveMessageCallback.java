/*
 * When the result arrives, builds a tracked live message of type 37. It fills it from the chat
 * room's group and room ids, the message's IM id, and the sender nickname, account id and content
 * taken from the JSON. LiveMessageHelper sends it with the sender, timestamp and list position,
 * and then event 137 is broadcast with the IM message id. The code and data are not checked, so
 * every result leads to the send.
 */
package com.pelraria.busniess.chat.holder;

import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.game.callback.ResultCallback;
import com.pelraria.im.group.LiveMessageHelper;

import org.json.JSONObject;

/**
 * 发送直播消息的回调
 */
class LiveMessageCallback implements ResultCallback {

    ChatBaseMsgHolder holder;
    JSONObject json;
    MessageInfo message;
    int position;

    LiveMessageCallback(ChatBaseMsgHolder holder, MessageInfo message, JSONObject json, int position) {
        this.holder = holder;
        this.message = message;
        this.json = json;
        this.position = position;
    }


    @Override
    public void onResult(int code, Object data) {
        LiveMessageParams paramsBean = new LiveMessageParams();
        paramsBean.setGroupId(ChatRoomState.getInstance().getGroupId2());
        paramsBean.setImMsgId(message.getTimMessage().getMsgId());
        paramsBean.setRoomId(ChatRoomState.getInstance().getRoomId2());
        paramsBean.setLiveMsgType(37);
        // A missing JSON key becomes an empty string rather than null.
        paramsBean.setFromNickName(json.optString("nickName", ""));
        paramsBean.setFromAccId(json.optString("accId", ""));
        paramsBean.setData(json.optString("content", ""));
        LiveMessageHelper.sendTrackedMessage(paramsBean, message.getSenderId(), message.getTimestamp(), position);
        EventDispatcher.getInstance().sendEventWithData(137, message.getTimMessage().getMsgId());
    }
}
