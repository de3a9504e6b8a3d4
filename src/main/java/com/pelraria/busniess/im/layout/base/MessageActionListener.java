/*
 * Bridges message-list actions to the chat layout: adding messages, copying text to the clipboard,
 * and rebuilding a message before dispatching it again. copyAndDispatch builds a new TIMMessage,
 * copies the header fields and copies every element. Custom elements whose JSON has a non-blank
 * reviewParam are rewritten to carry the new message id. The same MessageInfo then takes the
 * rebuilt message and id and goes to dispatchMessage.
 */
package com.pelraria.busniess.im.layout.base;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.beinasong.Beinasong;
import com.pelraria.busniess.im.layout.message.CustomMessageLayout;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.app.AppGlobals;
import com.pelraria.codec.ParamCodec;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.chat.message.SingleChatStateCache;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import org.json.JSONObject;

/**
 * 消息操作回调
 */
class MessageActionListener implements CustomMessageLayout.MessageActionCallback {
    final CustomAbsChatLayout layout;

    MessageActionListener(CustomAbsChatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void addMessage(int position, MessageInfo msg) {
        layout.addMessage(position, msg);
    }

    @Override
    public void copyAndDispatch(MessageInfo msg, boolean needSave) {
        // When deleting the stored message succeeds, its entry is also taken out of the chat
        // manager before the copy is sent.
        if (msg.deleteMessage()) {
            layout.getChatManager().removeMessage(msg);
        }
        // 复制消息
        TIMMessage org = msg.getTimMessage();
        TIMMessage newMsg = new TIMMessage();
        newMsg.setCustomInt(org.getCustomInt());
        newMsg.setCustomStr(org.getCustomStr());
        newMsg.setTimestamp(org.timestamp());
        newMsg.setSender(org.getSender());
        newMsg.setPriority(org.getPriority());
        newMsg.setGroupAtUserList(org.getGroupAtUserList());
        newMsg.setOfflinePushSettings(org.getOfflinePushSettings());
        // The id comes from the new TIMMessage, so the copy has its own id. That id is written
        // into reviewParam and onto the MessageInfo.
        String mId = newMsg.getMsgId();
        int count = org.getElementCount();

        // 遍历原消息元素，加入新消息体
        for (int i = 0; i < count; ++i) {
            TIMElem elem = org.getElement(i);
            // Only custom elements are rewritten; all other elements are added to the new message
            // as the same objects.
            if (elem instanceof TIMCustomElem) {
                // 自定义消息：更新消息体内容，并在 reviewParam 中写入新消息 id
                try {
                    TIMCustomElem elem2 = (TIMCustomElem) elem;
                    String data = new String(elem2.getData());
                    JSONObject json = MessageSender.parseJsonObject(data);
                    // isWomanFirstMsg is written only when the account's sex equals "0". The
                    // edited json reaches the new message only through the reviewParam branch
                    // below; otherwise the original element is added.
                    if (json != null && layout.chatInfo != null) {
                        if (TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
                            // True requires both a pending record for this chat in
                            // SingleChatStateCache and RelationCache.hasRelation().
                            if (SingleChatStateCache.isRecordPending(layout.chatInfo.getId()) && RelationCache.hasRelation()) {
                                json.put("isWomanFirstMsg", true);
                            } else {
                                json.put("isWomanFirstMsg", false);
                            }
                        }
                    }
                    if (json != null && json.has("reviewParam")) {
                        String reviewParam = json.optString("reviewParam");
                        // A blank reviewParam falls through, and the original element is copied
                        // unchanged.
                        if (!StringUtils2.isBlank(reviewParam)) {
                            // The value is passed through Beinasong.dr and parsed as JSON, given
                            // the new mId, serialized, and passed through ParamCodec.decryptString
                            // before it is stored back.
                            String dr = Beinasong.dr(reviewParam);
                            JSONObject reviewObj = new JSONObject(dr);
                            reviewObj.put("mId", mId);
                            json.put("reviewParam", ParamCodec.decryptString(reviewObj.toString()));

                            TIMCustomElem element = new TIMCustomElem();
                            element.setData(json.toString().getBytes());
                            newMsg.addElement(element);
                            // continue skips the addElement below, so the rewritten element is not
                            // followed by the original.
                            continue;
                        }
                    }
                } catch (Exception e) {
                    // A parse or JSON failure is only printed. The original element is then added
                    // below, so one bad element does not stop the copy.
                    e.printStackTrace();
                }
            }

            newMsg.addElement(elem);
        }

        // 设置新消息体
        msg.setTimMessage(newMsg);
        // msg keeps its place and identity in the list; only its TIM message and id change.
        msg.setMsgId(mId);

        layout.dispatchMessage(msg, needSave);
    }

    @Override
    public void addMessageAt(int index, MessageInfo msg, int flag, boolean needSave) {
        layout.addMessageAt(index, msg, flag, needSave);
    }

    @Override
    public void copyText(int position, MessageInfo messageInfo) {
        // 如果剪切板可用，将内容复制过去
        // 否则什么都不做
        ClipboardManager cm = (ClipboardManager) layout.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Nothing is copied unless the clipboard service exists and the message's element is a
        // text element.
        if (cm != null) {
            if (messageInfo != null && messageInfo.getTimElem() instanceof TIMTextElem) {
                ClipData textCd = ClipData.newPlainText("message", ((TIMTextElem) messageInfo.getTimElem()).getText());
                cm.setPrimaryClip(textCd);
            }
        }
    }
}
