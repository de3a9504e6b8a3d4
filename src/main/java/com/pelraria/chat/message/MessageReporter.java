/*
 * Reports sent messages to the server over HTTP. reportIfValid drops the call if the message or
 * callback is null; otherwise postMessageReport chooses an endpoint from the message status and
 * fills a field map with content, both parties' ids and last-message details. The reply goes to
 * RiskCheckCallback together with the original callback, message and params. postMessageRecord
 * separately posts a group-message record, and ResultToastCallback shows any error the server
 * returns.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.im.callback2.GroupMessageCallback;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class MessageReporter {
    public static void reportIfValid(MessageInfo messageInfo, MessageParams params, GroupMessageCallback callback) {
        if (messageInfo == null || callback == null) {
            return;
        }
        postMessageReport(messageInfo, params, callback);
    }

    public static void postMessageRecord(String groupId, String msgSeq, String operatorToken, String operatorAccid, String senderInviteCode, String sender, String text, String type, String time, String msgId, String customContent, int extra, boolean isWithdraw) {
        Map<String, String> params = new HashMap<>();
        params.put("groupId", groupId);
        params.put("msgSeq", msgSeq);
        params.put("operatorAccount", operatorToken);
        params.put("operatorAccid", operatorAccid);
        params.put("senderAccount", senderInviteCode);
        params.put("senderAccid", sender);
        params.put("content", text);
        params.put("msgType", type);
        params.put("mTime", time);
        params.put("mId", msgId);
        params.put("textType", customContent);
        params.put("show", String.valueOf(extra));
        // isWithdraw true sends operationType "1", false sends "2"; extra is sent as its decimal
        // string.
        params.put("operationType", isWithdraw ? "1" : "2");
        HttpClient.postJsonRequest(UrlConfig.superAdminWithdrawMsgApi, params, new ResultToastCallback());
    }

    private static void postMessageReport(MessageInfo messageInfo, MessageParams params, GroupMessageCallback callback) {

        String url = "";
        String type;
        // LinkedHashMap keeps the fields in insertion order.
        Map<String, String> map = new LinkedHashMap<>();
        int status = messageInfo.getStatus();
        int unreadCount = messageInfo.getUnreadCount();
        // getTimMessage() is read before any branch, so messageInfo must wrap a TIM message; its
        // id is sent as mId and also handed to RiskCheckCallback.
        String mId = messageInfo.getTimMessage().getMsgId();
        // Status 32 sends the thumbnail path as img to the image endpoint. 48 sends an audio entry
        // with an empty url and the message timestamp. 112 sends sticker fields. Any other status
        // goes to the text endpoint.
        if (status == 32) {
            url = UrlConfig.examineImgApi;
            type = "img";
            map.put(type, messageInfo.getThumbPath());
        } else {
            if (status == 48) {
                url = UrlConfig.uploadAudioApi;
                map.put("url", "");
                map.put("From_Account", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                map.put("To_Account", params.getToInviteCode());
                type = "MsgTime";
                map.put(type, String.valueOf(messageInfo.getTimestamp()));
            } else if (status == 112) {
                url = UrlConfig.examineStickersApi;
                try {
                    org.json.JSONObject json = messageInfo.getCustomJson();
                    map.put("isCheck", json.optString("isCheck"));
                    map.put("img", json.optString("faceUrl"));
                    map.put("isRelation", json.optString("faceRelative"));
                    // relationText carries faceName only when params marks the face relative with
                    // "1"; otherwise it is an empty string.
                    if (TextUtils.equals(params.getIsRelativeFace(), "1")) {
                        map.put("relationText", json.optString("faceName"));
                    } else {
                        map.put("relationText", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    type = messageInfo.getExtraText();
                    map.put("img", type);
                }
            } else {
                url = UrlConfig.examineTextApi;
                type = "text";
                String extra = String.valueOf(messageInfo.getExtra());
                map.put(type, extra);
                // Only unread count 2082 adds isCheck from the custom JSON. A failure there leaves
                // the text field as already set.
                if (unreadCount == 2082) {
                    try {
                        org.json.JSONObject json = messageInfo.getCustomJson();
                        map.put("isCheck", json.optString("isCheck"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        map.put("smId", XMParams.getSmDeviceId());
        map.put("mId", mId);
        map.put("fromaccid", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
        map.put("toaccid", params.getToAccId());
        map.put("tokenId", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        map.put("receiveTokenId", params.getToInviteCode());
        map.put("mTime", String.valueOf(messageInfo.getLastUpdateTime()));
        // A last-message type of -1 is sent as the string "null".
        int lastType = MessageSender.getLastMessageType(params.getToInviteCode(), params.isGroup());
        map.put("lastMType", lastType == -1 ? "null" : String.valueOf(lastType));
        map.put("lastMId", params.getLastMId());
        map.put("lastAccid", params.getLastAccId());
        map.put("lastMTime", params.getLastMTime());
        map.put("mType", String.valueOf(params.getMessageType()));
        map.put("nickname", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        map.put("otherSex", String.valueOf(params.getOtherSex()));
        // Audio-room anchors add msgOrigin "6" and a JSON string with the homeowner account id. If
        // building that JSON fails, msgOrigin is still sent without msgOriginData.
        if (params.isAnchorEnterAudioRoom()) {
            map.put("msgOrigin", "6");
            try {
                JSONObject content = new JSONObject();
                content.put("homeownerAccid", params.getAnchorAccId());
                map.put("msgOriginData", content.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every branch above assigns url, so its empty initial value is never posted.
        HttpClient.postJsonRequest(url, map, new RiskCheckCallback(callback, messageInfo, params, mId));
    }
}
