/*
 * Handles the risk check done before a message is sent and reports to a GroupMessageCallback. Risk
 * levels 100, 200, 105 and 215 go to onGroupMessage with the message, after any integral value is
 * attached to it. Other outcomes, including a failed outer code or a failure to parse the reply,
 * go to onGroupEvent with a code and text.
 */
package com.pelraria.chat.message;

import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.im.callback2.GroupMessageCallback;
import com.pelraria.common.drawable.StringUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMCustomElem;
import com.xyz.qingtian.R;

import org.json.JSONObject;

final class RiskCheckCallback implements ResponseListener {
    final GroupMessageCallback callback;
    final MessageInfo message;
    final MessageParams params;
    final String peerAccId;

    RiskCheckCallback(GroupMessageCallback callback, MessageInfo message, MessageParams params, String toAccId) {
        this.callback = callback;
        this.message = message;
        this.params = params;
        this.peerAccId = toAccId;
    }

    @Override
    public void onSuccess(String data) {
        if (callback != null) {
            // Stays -1 if the reply cannot be parsed; onGroupEvent then gets -1 and a null msg.
            int code = -1;
            String content = null;
            String msg = null;
            String url = null;
            boolean isGroup = false;
            try {
                JSONObject object = new JSONObject(data);
                code = object.optInt("code");
                // A non-1 outer code is passed on as it is, with the server msg.
                if (code != 1) {
                    msg = object.optString("msg");
                } else {
                    JSONObject jsonObject = object.optJSONObject("data");
                    if (jsonObject != null) {
                        // From here code holds the risk level, not the outer reply code.
                        code = jsonObject.optInt("riskLevel");

                        // 这些 riskLevel 走发送消息回调，其余走事件回调
                        if (code == 100 || code == 200 || code == 105 || code == 215) {
                            isGroup = true;

                            // A non-blank integral is added to the SDK message as a custom element
                            // holding {"integral": value}.
                            content = jsonObject.optString("integral");
                            if (!StringUtils2.isBlank(content)) {
                                TIMCustomElem elem = new TIMCustomElem();
                                JSONObject json = new JSONObject();
                                json.put("integral", content);
                                elem.setData(json.toString().getBytes());
                                message.getTimMessage().addElement(elem);
                            }

                            // Only level 105 also carries a msg and url to the message callback.
                            if (code == 105) {
                                msg = jsonObject.optString("msg");
                                url = jsonObject.optString("url");
                            }
                        } else {
                            // Level 102, levels 201/203/207 and level 202 map to local strings;
                            // other levels keep the server msg.
                            msg = code == 102 ? ResourceUtils.getResourceString(R.string.im_str_message_illegal) :
                                    ((code == 201 || code == 203 || code == 207) ? ResourceUtils.getResourceString(R.string.im_str_lack_of_money) :
                                            (code == 202 ? ResourceUtils.getResourceString(R.string.im_str_shielding) : jsonObject.optString("msg")));
                        }
                    } else {
                        code = -1;
                    }
                }
            } catch (Exception e) {
                // A parse failure is reported with the raw reply and the peer's ids; which
                // callback follows depends on whether isGroup was already set.
                ReportSender.sendReportToUser(10, -1, data, params.getToAccId(), params.getToInviteCode());
                e.printStackTrace();
            }
            if (isGroup) {
                callback.onGroupMessage(message, peerAccId, params.getToInviteCode(), content, code, msg, url);
            } else {
                callback.onGroupEvent(code, msg, peerAccId, params.getToInviteCode());
            }
        }
    }

}
