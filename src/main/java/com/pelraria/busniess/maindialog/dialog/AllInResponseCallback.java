/*
 * Handles the server reply for a bulk greeting from RecommendDialog. When code is "0" and
 * data.all_in is an object, each selected entry in dialog.entities gets a text message carrying
 * all_in.text, and GiftMessageCallback follows up with a gift message once that text is sent. A
 * reply with another code or without all_in does nothing. Malformed JSON or any exception in the
 * loop is printed and swallowed, so entries after the failing one are skipped.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.text.TextUtils;

import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.screenlog.ScreenLogManager;
import com.pelraria.net.ResponseListener;
import com.pelraria.chat.message.MessageSender;

import org.json.JSONObject;

class AllInResponseCallback implements ResponseListener {
    final RecommendDialog dialog;

    AllInResponseCallback(RecommendDialog recommendDialog) {
        this.dialog = recommendDialog;
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (TextUtils.equals(jsonObject.optString("code"), "0")) {
                JSONObject allInObj;
                JSONObject dataObj = jsonObject.optJSONObject("data");
                if (dataObj != null && dataObj.optJSONObject("all_in") != null) {
                    allInObj = dataObj.optJSONObject("all_in");
                    for (int i = 0; i < this.dialog.entities.size(); i++) {
                        UserInfoEntity entity = this.dialog.entities.get(i);
                        // Unselected entities are skipped; with none selected nothing is sent.
                        if (entity.isSelected()) {
                            String invitecode = entity.getInvitecode();
                            String accId = entity.getAccId();
                            MessageParams messageParams = new MessageParams();
                            messageParams.setData(allInObj.optString("text"));
                            messageParams.setMessageType(2);
                            messageParams.setChatType(0);
                            messageParams.setToInviteCode(invitecode);
                            messageParams.setToAccId(accId);
                            messageParams.setIsCheck(0);
                            messageParams.setIsClear(0);
                            messageParams.setTextType(0);
                            // The same allInObj is shared by every GiftMessageCallback, so all
                            // selected users get the same gift fields.
                            MessageSender.sendC2CMessage(MessageConverter.buildTextMessage(messageParams), invitecode, new GiftMessageCallback(this, allInObj, invitecode, accId));
                            // Logged here, without waiting for the send callback to report success
                            // or failure.
                            ScreenLogManager.getInstance("type_30001").reportEntity(entity);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
