/*
 * Receives one page of chat history from the Tencent IM SDK and feeds it to the owning
 * ChatManager. It resets the owner's loading flag, sets hasMoreMessages to false on an empty page,
 * and adds converted messages to its dataProvider. On success, messages are copied, reversed and
 * filtered into MessageInfo objects. They are then passed on through DataCallback, and the
 * conversation is marked read when needsRead is positive. Failures are reported and logged, and
 * the error is forwarded to the callback.
 */
package com.pelraria.busniess.im.layout.base;

import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImLogger;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MessageLoadCallback implements TIMValueCallBack<List<TIMMessage>> {
    final ChatManager owner;
    final DataCallback callback;
    final int needsRead;

    MessageLoadCallback(ChatManager owner, DataCallback callback, int needsRead) {
        this.owner = owner;
        this.callback = callback;
        this.needsRead = needsRead;
    }

    @Override
    public void onError(int code, String desc) {
        // The report reuses PageItem fields: code 3, an event name, the SDK error code in url and
        // its description in imagePath.
        PageItem pageItem = new PageItem();
        pageItem.setCode(3);
        pageItem.setName("im_load_message_error");
        pageItem.setUrl(String.valueOf(code));
        pageItem.setImagePath(desc);
        ReportSender.dispatchReport(pageItem);
        // Only when the owner is safe and a callback exists does it reset loading, add an empty
        // list with the same true flag as onSuccess, and forward the error.
        if (owner.isSafe() && callback != null) {
            owner.loading = false;
            List<MessageInfo> unreadMessages = new ArrayList<>();
            owner.dataProvider.addMessages(unreadMessages, true);
            callback.onError(ChatManager.TAG, code, desc);
            ImLogger.e(ChatManager.TAG, "loadChatMessages() getMessage failed, code = " + code + ", desc = " + desc);
        } else {
            ImLogger.w(ChatManager.TAG, "sendMessage unSafetyCall");
        }
    }

    @Override
    public void onSuccess(List<TIMMessage> timMessages) {
        // Cleared before the null checks, so even an early return leaves the owner ready to load
        // again.
        owner.loading = false;
        if (owner.dataProvider == null || callback == null) {
            return;
        }
        List<MessageInfo> msgInfos = null;
        ImLogger.i(ChatManager.TAG, "loadChatMessages() timMessages size " + timMessages.size());
        if (owner.isSafe()) {
            if (owner.isGroupChat()) {
                // The set removes repeated senders, so 20 messages from 3 users lead to a single
                // profile fetch for 3 ids.
                Set<String> userIds = new HashSet<>();
                for (int i=0; i<timMessages.size(); i++) {
                    userIds.add(timMessages.get(i).getSender());
                }
                ImProfileUtils.fetchUsersProfile(new ArrayList<>(userIds), null);
            }
            // An empty page marks the history as exhausted; this callback never sets
            // hasMoreMessages back to true.
            if (timMessages.size() == 0) {
                owner.hasMoreMessages = false;
            }
            // Reversing a copy leaves the SDK's list untouched; a page [m3, m2, m1] becomes [m1,
            // m2, m3] before filtering, with "" as the chat id when there is no chat info.
            List<TIMMessage> tmp = new ArrayList<>(timMessages);
            Collections.reverse(tmp);
            msgInfos = MessageConverter.filterMessages(tmp, owner.isGroupChat(), owner.getChatInfo() != null ? owner.getChatInfo().getId() : "", true);
            owner.dataProvider.addMessages(msgInfos, true);
            callback.onSuccess(owner.dataProvider);
            // Only a positive needsRead triggers setReadMessage, whose result ReadReceiptCallback2
            // only logs.
            if (needsRead > 0) {
                owner.conversation.setReadMessage(null, new ReadReceiptCallback2(this));
            }
        } else {
            ImLogger.w(ChatManager.TAG, "getMessage unSafetyCall");
        }
    }
}
