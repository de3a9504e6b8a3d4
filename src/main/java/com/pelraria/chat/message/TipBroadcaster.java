/*
 * Sends a link-style tip message to a list of conversations, one IM message each. broadcastTips
 * either sends at once or, when the flag is set, first posts the conversation count to a check
 * endpoint; SendTipsCallback then calls sendTipsToEach on a "1" reply. Each message carries the
 * tips, title, image and url as JSON data and goes to a group or a single chat. Its failure is
 * reported through the matching send callback.
 */
package com.pelraria.chat.message;

import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.tencent.imsdk.TIMUserProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TipBroadcaster {
    public static void broadcastTips(List<ConversationInfo> list, String tips, String title, String imgUrl, String url, boolean z) {
        // Without the flag no server check is made and the tips go out right away.
        if (!z) {
            sendTipsToEach(list, tips, title, imgUrl, url, z);
            return;
        }
        Map hashMap = new HashMap();
        // Only the count is posted, as a string; for example, "4" for four conversations.
        hashMap.put("num", "" + list.size());
        HttpClient.postJsonRequest(UrlConfig.checkForwardBalanceApi, hashMap, new SendTipsCallback(list, tips, title, imgUrl, url, z));
    }

    static void sendTipsToEach(List<ConversationInfo> list, String tips, String title, String imgUrl, String url, boolean z) {
        // Conversations are handled one at a time. An exception while building or sending one is
        // caught inside the loop, so the remaining conversations are still tried.
        for (int i = 0; i < list.size(); i++) {
            ConversationInfo conversationInfo = list.get(i);
            JSONObject jSONObject = new JSONObject();
            try {
                jSONObject.put("msgType", 13);
                jSONObject.put("tips", tips);
                jSONObject.put("title", title);
                jSONObject.put("imgUrl", imgUrl);
                jSONObject.put("url", url);
                // The conversation id is the profile lookup key and is also set as the receiver's
                // invite code below.
                TIMUserProfile fetchUserProfile = ImProfileUtils.fetchUserProfile(conversationInfo.getId());
                MessageParams messageParams = new MessageParams();
                messageParams.setReviewShumei(false);
                messageParams.setIsCheck(0);
                messageParams.setCommonParam(true);
                // The flag that triggered the server check also sets the message's clear value: 1
                // when set, 0 otherwise.
                if (z) {
                    messageParams.setIsClear(1);
                } else {
                    messageParams.setIsClear(0);
                }
                messageParams.setData(jSONObject.toString());
                String customInfoString = ImProfileUtils.getCustomInfoString(fetchUserProfile, "AccId");
                // With no profile, the gender falls back to 0.
                messageParams.setOtherSex(fetchUserProfile != null ? fetchUserProfile.getGender() : 0);
                messageParams.setToAccId(customInfoString);
                messageParams.setToInviteCode(conversationInfo.getId());
                messageParams.setMessageType(0);
                messageParams.setTextType(0);
                // Group conversations replace the text type set above and add the group id and
                // display flags.
                if (conversationInfo.isGroup()) {
                    messageParams.setGroupId(conversationInfo.getId());
                    messageParams.setGroup(true);
                    messageParams.setShowConversation(true);
                    messageParams.setTextType(3);
                }
                MessageInfo buildTextCustomMessage = MessageConverter.buildTextCustomMessage(messageParams);
                // The title is also stored as the message's extra.
                buildTextCustomMessage.setExtra(title);
                if (conversationInfo.isGroup()) {
                    // Each send callback gets the built message and the receiver's account id, so
                    // a failure can mark that message and be reported.
                    MessageSender.sendGroupMessage(buildTextCustomMessage, conversationInfo.getId(), new GroupTipSendCallback(buildTextCustomMessage, customInfoString, conversationInfo));
                } else {
                    MessageSender.sendC2CMessage(buildTextCustomMessage, conversationInfo.getId(), new SingleTipSendCallback(buildTextCustomMessage, customInfoString, conversationInfo));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
