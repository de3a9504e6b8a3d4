package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Tencent IM SDK (TIMConversation): one C2C or group conversation and the messages
 * kept for it in this process, oldest first.
 */
public class TIMConversation {
    private final TIMManager manager;
    private final TIMConversationType type;
    private final String peer;
    private final List<TIMMessage> messages = new ArrayList<>();
    private long nextSeq = 1;

    TIMConversation(TIMManager manager, TIMConversationType type, String peer) {
        this.manager = manager;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /** Stores the message as sent by the logged-in user and reports it sent. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String self = manager.getLoginUser();
        if (manager.getLoginStatus() != TIMManager.STATUS_LOGGED_IN) {
            msg.setStatus(TIMMessageStatus.SendFail);
            manager.postValueError(callBack, 6014, "not logged in");
            return;
        }
        if (msg.getElementCount() == 0) {
            msg.setStatus(TIMMessageStatus.SendFail);
            manager.postValueError(callBack, 6004, "message has no element");
            return;
        }
        msg.setSender(self);
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        store(msg, TIMMessageStatus.SendSucc, true);
        manager.postValue(callBack, msg);
        // A C2C message to oneself arrives for the logged-in user too.
        if (type == TIMConversationType.C2C && peer != null && peer.equals(self)) {
            manager.deliver(this, msg);
        }
    }

    /** Stores a message locally (it is not sent) under the given sender. */
    public TIMMessage saveMessage(TIMMessage msg, String sender, boolean isReaded) {
        msg.setSender(sender);
        if (msg.timestamp() == 0) {
            msg.setTimestamp(System.currentTimeMillis() / 1000);
        }
        store(msg, TIMMessageStatus.SendSucc, isReaded);
        return msg;
    }

    synchronized void store(TIMMessage msg, TIMMessageStatus status, boolean read) {
        msg.attach(this, nextSeq++, status, read);
        messages.remove(msg);
        messages.add(msg);
    }

    synchronized void removeMessage(TIMMessage msg) {
        messages.remove(msg);
    }

    public synchronized TIMMessage getLastMsg() {
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).status() != TIMMessageStatus.HasDeleted) {
                return messages.get(i);
            }
        }
        return null;
    }

    /** Up to count stored messages older than lastMsg (the newest when null), newest first. */
    public void getMessage(int count, TIMMessage lastMsg, TIMValueCallBack<List<TIMMessage>> callBack) {
        manager.postValue(callBack, history(count, lastMsg));
    }

    private synchronized List<TIMMessage> history(int count, TIMMessage lastMsg) {
        int end = lastMsg == null ? messages.size() : messages.indexOf(lastMsg);
        if (end < 0) {
            end = messages.size();
        }
        List<TIMMessage> result = new ArrayList<>();
        for (int i = end - 1; i >= 0 && result.size() < count; i--) {
            if (messages.get(i).status() != TIMMessageStatus.HasDeleted) {
                result.add(messages.get(i));
            }
        }
        return result;
    }

    public synchronized long getUnreadMessageNum() {
        long unread = 0;
        for (TIMMessage msg : messages) {
            if (!msg.isRead() && msg.status() != TIMMessageStatus.HasDeleted) {
                unread++;
            }
        }
        return unread;
    }

    /** Marks every message up to lastReadMsg (all when null) read. */
    public void setReadMessage(TIMMessage lastReadMsg, TIMCallBack callBack) {
        synchronized (this) {
            int end = lastReadMsg == null ? messages.size() - 1 : messages.indexOf(lastReadMsg);
            for (int i = 0; i <= end && i < messages.size(); i++) {
                messages.get(i).markRead();
            }
        }
        manager.postSuccess(callBack);
    }
}
