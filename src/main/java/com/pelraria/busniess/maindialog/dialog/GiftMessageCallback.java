/*
 * Second step of the bulk greeting. When the text message to one user succeeds, it sends that user
 * a custom message describing the gift from all_in; when the text send fails, it reports the
 * failure through ReportSender and sends no gift message. Its inviteCode and accId also serve
 * ImSendCallback, which reports failures of the gift message the same way.
 */
package com.pelraria.busniess.maindialog.dialog;

import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.chat.message.MessageSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import org.json.JSONObject;

class GiftMessageCallback implements TIMValueCallBack<TIMMessage> {
    final AllInResponseCallback responseCallback;
    final JSONObject allInObj;
    final String inviteCode;
    final String accId;

    GiftMessageCallback(AllInResponseCallback allInResponseCallback, JSONObject jSONObject, String inviteCode, String accId) {
        this.responseCallback = allInResponseCallback;
        this.allInObj = jSONObject;
        this.inviteCode = inviteCode;
        this.accId = accId;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        try {
            JSONObject jsonObject = new JSONObject();
            // The payload is msgType 11 plus the four gift fields; optString turns a missing field
            // into an empty string, so the message is still sent.
            jsonObject.put("msgType", 11);
            jsonObject.put("gift_id", this.allInObj.optString("gift_id"));
            jsonObject.put("gift_name", this.allInObj.optString("gift_name"));
            jsonObject.put("gift_url", this.allInObj.optString("gift_url"));
            jsonObject.put("gift_num", this.allInObj.optString("gift_num"));
            String jsonStr = jsonObject.toString();
            MessageParams messageParams = new MessageParams();
            messageParams.setData(jsonStr);
            messageParams.setMessageType(2);
            // Differs from the text message built in AllInResponseCallback by chat type 1 and
            // isClear 1.
            messageParams.setChatType(1);
            messageParams.setIsCheck(0);
            messageParams.setToInviteCode(this.inviteCode);
            messageParams.setToAccId(this.accId);
            messageParams.setIsClear(1);
            messageParams.setTextType(0);
            MessageSender.sendC2CMessage(MessageConverter.buildTextCustomMessage(messageParams), this.inviteCode, new ImSendCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int code, String desc) {
        ReportSender.sendReportToUser(2, code, desc, this.accId, this.inviteCode);
    }
}
