/*
 * Reacts to the outcome of refusing an invite in a one-to-one chat. On a true result it builds a
 * tips message of child type 3, stores it locally and sends it with push to the chat id. A false
 * result does nothing. Unlike AcceptInviteCallback, it leaves RelationCache and the couple info
 * untouched.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class RefuseInviteCallback implements CompleteCallback<Boolean> {
    RefuseInviteCallback(SingleChatMessageClickListener singleChatMessageClickListener, JSONObject jSONObject) {
        this.owner = singleChatMessageClickListener;
        this.json = jSONObject;
    }

    SingleChatMessageClickListener owner;
    JSONObject json;

    @Override
    public void onComplete(Boolean bool) {
        if (bool.booleanValue()) {
            // A missing isThreeDayLovers reads as false and selects the plain refusal text below.
            boolean optBoolean = this.json.optBoolean("isThreeDayLovers");
            MessageParams messageParams = new MessageParams();
            messageParams.setTips("");
            messageParams.setToNickName(this.owner.activity.chatInfo.getChatName());
            messageParams.setChildTipsType(3);
            messageParams.setThreeDayLovers(optBoolean);
            MessageInfo buildTipsMessage = MessageConverter.buildTipsMessage(messageParams);
            buildTipsMessage.setUnreadCount(256);
            // Send status 3 here, where the accept tip uses 2.
            buildTipsMessage.setSendStatus(3);
            // True picks the new-couple refusal string, false the plain one, both formatted with
            // the chat name.
            buildTipsMessage.setExtra(optBoolean ? ResourceUtils.getFormattedString(R.string.im_str_new_cp_refused_invite, this.owner.activity.chatInfo.getChatName()) : ResourceUtils.getFormattedString(R.string.im_str_refused_invite, this.owner.activity.chatInfo.getChatName()));
            C2CChatManager.getInstance().addMessage(buildTipsMessage);
            MessageSender.sendC2CMessageWithPush(buildTipsMessage, this.owner.activity.chatInfo.getId(), null);
        }
    }
}
