/*
 * Reacts to the outcome of accepting an invite in a one-to-one chat. On a true result it enables
 * RelationCache and builds a tips message that names the chat partner. It adds that message to the
 * local C2C list, sends it with push to the chat id and reloads the couple info on the activity. A
 * false result does nothing. The JSON given at construction only supplies the isThreeDayLovers
 * flag.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.chat.message.RelationCache;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class AcceptInviteCallback implements CompleteCallback<Boolean> {
    AcceptInviteCallback(SingleChatMessageClickListener singleChatMessageClickListener, JSONObject jSONObject) {
        this.owner = singleChatMessageClickListener;
        this.json = jSONObject;
    }

    SingleChatMessageClickListener owner;
    JSONObject json;

    @Override
    public void onComplete(Boolean bool) {
        if (bool.booleanValue()) {
            RelationCache.setEnabled(true);
            // optBoolean yields false when the key is missing, so the plain accept text is chosen
            // below.
            boolean optBoolean = this.json.optBoolean("isThreeDayLovers");
            MessageParams params = new MessageParams();
            params.setTips("");
            params.setToNickName(this.owner.activity.chatInfo.getChatName());
            params.setChildTipsType(2);
            params.setThreeDayLovers(optBoolean);
            MessageInfo tipsMessage = MessageConverter.buildTipsMessage(params);
            tipsMessage.setUnreadCount(256);
            tipsMessage.setSendStatus(2);
            // The flag picks the extra text: true uses the new-couple accept string, false the
            // plain one, and both are formatted with the chat name.
            tipsMessage.setExtra(optBoolean ? ResourceUtils.getFormattedString(R.string.im_str_new_cp_accept_invite, this.owner.activity.chatInfo.getChatName()) : ResourceUtils.getFormattedString(R.string.im_str_accept_invite, this.owner.activity.chatInfo.getChatName()));
            C2CChatManager.getInstance().addMessage(tipsMessage);
            MessageSender.sendC2CMessageWithPush(tipsMessage, this.owner.activity.chatInfo.getId(), null);
            // Runs only after the tip has been added locally and handed to the sender.
            this.owner.activity.loadCpInfo();
        }
    }
}
