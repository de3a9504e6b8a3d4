/*
 * Parses the chat-card check reply and files a ChatCardBean under the current account id in
 * RelationCache.chatCards, where RelationCache.hasChatCard reads it.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.channel.XMParams;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.ChatCardBean;

import org.json.JSONObject;

/**
 * Stores the chat-card flags for the current account id.
 */
final class ChatCardInfoCallback implements ResponseListener {
    
    @Override
    public void onSuccess(String data) {
        ChatCardBean bean = new ChatCardBean();

        try {
            JSONObject object = new JSONObject(data);
            String code = object.optString("code");
            if (TextUtils.equals("1", code)) {
                JSONObject resp = object.optJSONObject("data");
                if (resp != null) {
                    bean.setUseChatCard(resp.optBoolean("chatCard"));
                    bean.setUseCount(resp.optBoolean("isUseCount"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stored even when parsing fails or code is not "1"; the account then holds a bean none of
        // whose setters ran, and it replaces any earlier entry.
        RelationCache.chatCards.put(XMParams.getAccountId(), bean);
    }
}
